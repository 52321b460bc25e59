package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.search.criteria;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRAttributesDefinitionIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.PPRNBbase.query.PPRCriteriaCondition;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.GC;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Attribute editors of the criteria screens: one label and one text field per attribute in the
 * simple form, one text field for the operand in the advanced form. Each field is named after the
 * attribute's internal name, so values are read back by name; the view keeps no state and is
 * reused across renders.
 */
public class PPRAttributesCriteriaView
{
	public PPRAttributesCriteriaView()
	{
	}

	/**
	 * Simple form: a label and a field per attribute, filled from iValues (attribute internal name
	 * to operand), in rows.
	 */
	public void renderInFrame(CATFrame iFrame, PPRAttributesDefinitionIF iAttrDef, Hashtable iValues) throws CATPPRAccessError
	{
		for (int i = 0; i < iAttrDef.getAttributesCount(); i++)
		{
			PPRNLSStringIF name = iAttrDef.getAttributeName(i);
			CATLabel label = new CATLabel(iFrame, "lbl" + name.getInternalName());
			label.setTitle(name.getNLSName(iFrame.getSession()));
			iFrame.setConstraints(label, new GC(0, i, 1, 1, 0, 0));
			String value = (iValues == null) ? null : (String)iValues.get(name.getInternalName());
			iFrame.setConstraints(createEditor(iFrame, iAttrDef, i, value), new GC(1, i, 1, 1, 0, 0));
		}
	}

	/**
	 * Advanced form: the field of the operand of attribute iIndex, filled with iOperand.
	 */
	public void renderInFrame(CATFrame iFrame, PPRAttributesDefinitionIF iAttrDef, int iIndex, String iOperand) throws CATPPRAccessError
	{
		createEditor(iFrame, iAttrDef, iIndex, iOperand);
	}

	/**
	 * The trimmed text of the field of attribute iIndex, or null when it is empty or not rendered.
	 */
	public Object getEditedAttributeValue(CATFrame iFrame, PPRAttributesDefinitionIF iAttrDef, int iIndex) throws CATPPRAccessError
	{
		String text = null;
		if (iAttrDef != null && iIndex >= 0 && iIndex < iAttrDef.getAttributesCount())
		{
			CATDialog editor = iFrame.getChild(getEditorName(iAttrDef, iIndex));
			if (editor instanceof CATTextField)
			{
				text = ((CATTextField)editor).getText().trim();
			}
		}
		return (text == null || text.length() == 0) ? null : text;
	}

	/**
	 * One condition per filled field: the attribute, its default operator (else its first one) and
	 * the text.
	 */
	public Vector getPPRCriteriaConditions(CATFrame iFrame, PPRAttributesDefinitionIF iAttrDef) throws CATPPRAccessError
	{
		Vector conditions = new Vector();
		for (int i = 0; i < iAttrDef.getAttributesCount(); i++)
		{
			Object value = getEditedAttributeValue(iFrame, iAttrDef, i);
			if (value != null)
			{
				PPRNLSStringIF defaultOperator = iAttrDef.getAttributeDefaultOperator(i);
				PPRNLSStringArrayIF operators = iAttrDef.getAttributeOperators(i);
				String operator = (defaultOperator != null) ? defaultOperator.getInternalName()
					: (operators != null && operators.getNameCount() > 0) ? operators.getInternalName(0) : null;
				conditions.addElement(new PPRCriteriaCondition(iAttrDef.getAttributeName(i).getInternalName(), operator, value.toString()));
			}
		}
		return conditions;
	}

	private CATTextField createEditor(CATFrame iFrame, PPRAttributesDefinitionIF iAttrDef, int iIndex, String iValue)
	{
		CATTextField editor = new CATTextField(iFrame, getEditorName(iAttrDef, iIndex));
		editor.setText(iValue == null ? "" : iValue);
		return editor;
	}

	private String getEditorName(PPRAttributesDefinitionIF iAttrDef, int iIndex)
	{
		return "val" + iAttrDef.getAttributeName(iIndex).getInternalName();
	}
}
