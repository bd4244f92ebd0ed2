package com.quarivan.services;

import java.util.HashMap;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * NamingService holds the services of the application in one shared naming
 * context kept in memory. The preference manager is bound under
 * IServiceNames.SVC_PREFERENCE_MANAGER.
 */
public class NamingService
{
	private static InitialContext initialContext;

	/**
	 * Returns the shared naming context.
	 */
	public static synchronized InitialContext getInitialContext() throws NamingException
	{
		if (initialContext == null) {
			initialContext = new MemoryContext();
			initialContext.bind(IServiceNames.SVC_PREFERENCE_MANAGER, new PreferenceManager());
		}
		return initialContext;
	}

	/**
	 * A naming context that keeps its bindings in memory, with no naming
	 * provider.
	 */
	static class MemoryContext extends InitialContext
	{
		private HashMap bindings = new HashMap();

		MemoryContext() throws NamingException
		{
			super(true);
		}

		public void bind(String name, Object obj)
		{
			bindings.put(name, obj);
		}

		public Object lookup(String name) throws NamingException
		{
			if (bindings.containsKey(name) == false) {
				throw new NameNotFoundException(name);
			}
			return bindings.get(name);
		}
	}
}
