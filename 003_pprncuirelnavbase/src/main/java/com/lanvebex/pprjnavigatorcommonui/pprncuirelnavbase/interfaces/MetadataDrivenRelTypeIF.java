package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces;

/**
 * This is the interface implemented by metadata driven relationships.
 * </p>
 * A Metadata Driven relationship is defined by a metadata file. Example:
 * 
 * <pre>
 * 
 * 
 *     &lt;pprmodel:RelType 
 *         discriminatedType="AllDocuments" 
 *         label="DocumentsAlldiscriminatedType" 
 *         id="TestCollectionDocument_AllDoc" 
 *         expandCommand="LoadDocumentChildren" 
 *         uiWidgetId="CNEXT_DOCUMENTRNB" 
 *         mappedToMatchOnFileNames="false" 
 *         deletable="true" >
 *         &lt;source  type="TestCollection"  /&gt;
 *         &lt;destination  type="DocumentWrapper"  /&gt;
 *         &lt;pprmodel:RelToShellMapping  
 *                    relName  ="DocumentsAll"
                      matchOnFile  ="false" 
                      matchOnVPM  ="false" 
                      semanticType= "VPMVersion" 
                      reconciliationType="Reconciliate on Name" 
                      /&gt;
 *         &lt;pprmodel:DefaultRelAttributesProvider 
 *                    className="com.lanvebex.pprjnavigatorbase.pprnbbase.defaultRelAttributesProvider.DefaultRelAttributesProviderFromMap"/&gt;
 *     &lt;/pprmodel:RelType&gt;
 * 
 * 
 * </pre>
 *  
 * @see RelTypeIF
 * @see MetadataDrivenDefinitionIF
 * @see RelType
 * @see RelToShellMapping
 */
public interface MetadataDrivenRelTypeIF
    extends MetadataDrivenDefinitionIF, RelTypeIF
{

    
}
