// Stand-in for the host's adapter check: an adapter is ready when the repository holds it and its server is
// reachable; the outcome is handed at once to target.ok(adapters) or target.ko(adapters, error) by reflection.
package com.lanvebex.PPRNBregistry.adapter;

import java.lang.reflect.InvocationTargetException;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.repository.PPRRepository;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;

public class AdapterServices {
	public AdapterServices() {
	}

	public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod, String koMethod) {
		String bad = firstBadAdapter(dialog, adapters);
		callBack(target, bad == null ? okMethod : koMethod, String[].class, adapters, bad);
		return bad == null;
	}

	public boolean checkAndInitAdapters(CATDialog dialog, PortalUID[] uids, Object target, String okMethod, String koMethod) {
		String[] adapters = new String[uids.length];
		for (int i = 0; i < uids.length; i++)
			adapters[i] = uids[i].getAdapter();
		String bad = firstBadAdapter(dialog, adapters);
		callBack(target, bad == null ? okMethod : koMethod, PortalUID[].class, uids, bad);
		return bad == null;
	}

	public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, Object method) {
		return firstBadAdapter(dialog, adapters) == null;
	}

	public boolean checkAdapters(CATDialog dialog, String[] adapters) {
		return firstBadAdapter(dialog, adapters) == null;
	}

	private static String firstBadAdapter(CATDialog dialog, String[] adapters) {
		CATSession session = dialog != null ? dialog.getSession() : CATSession.getCurrentSession();
		PPRRepository repository = PPRRepository.get(session);
		for (String a : adapters) {
			PPRRepository.Adapter adapter = repository.getAdapter(a);
			if (adapter == null || adapter._unreachable)
				return String.valueOf(a);
		}
		return null;
	}

	private static void callBack(Object target, String method, Class<?> arrayType, Object array, String badAdapter) {
		try {
			if (badAdapter == null) {
				target.getClass().getMethod(method, arrayType).invoke(target, array);
			} else {
				CATPPRCtrlError error = new CATPPRCtrlError("PPRNCUIAccess", "check_error");
				error.setParameter(1, badAdapter);
				target.getClass().getMethod(method, arrayType, CATPPRCtrlError.class).invoke(target, array, error);
			}
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no callback " + method, e);
		}
	}
}
