package com.quarivan.services;

/**
 * The names under which services are bound in the naming service.
 */
public interface IServiceNames
{
	/**
	 * The preference manager, an IPreferenceManager.
	 */
	String SVC_PREFERENCE_MANAGER = "PreferenceManager";
}
