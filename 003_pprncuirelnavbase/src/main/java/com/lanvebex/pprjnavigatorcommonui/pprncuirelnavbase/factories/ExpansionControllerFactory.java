package com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.factories;

import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprjnavigatorcommonui.pprncuirelnavbase.interfaces.ExpansionControllerIF;

/**
 * Gives the expansion controller that the registry names for an adapter under
 * "expansioncontroller".
 */
public class ExpansionControllerFactory
{
    private static final ExpansionControllerFactory _instance = new ExpansionControllerFactory();

    public static ExpansionControllerFactory getInstance()
    {
        return _instance;
    }

    /**
     * @return a new instance of the adapter's expansion controller, or null when the registry names
     * none or it cannot be created
     */
    public ExpansionControllerIF getController(CATSession session, String adapter)
    {
        return (ExpansionControllerIF) newImplementation(session, adapter, "expansioncontroller", ExpansionControllerIF.class);
    }

    /**
     * A new instance of the class that the registry names for the adapter under the impl property,
     * or null when there is none or it is not of the expected type.
     */
    static Object newImplementation(CATSession session, String adapter, String property, Class expected)
    {
        String impl = WSRegisterManager.getRegisterManager(session).getImplPropertyForAdapter(session, adapter, property);
        try
        {
            Object instance = impl == null ? null : Class.forName(impl).getConstructor().newInstance();
            return expected.isInstance(instance) ? instance : null;
        }
        catch (ReflectiveOperationException e)
        {
            return null;
        }
    }
}
