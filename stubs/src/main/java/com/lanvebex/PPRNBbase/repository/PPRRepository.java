// Stand-in for the data servers behind the adapters and for the registry data: one small in-memory repository
// per environment (adapters -> environments -> types -> attributes; objects and relations), filled through this API.
package com.lanvebex.PPRNBbase.repository;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATEnvironment;
import com.lanvebex.catjsystem.CATSession;

public class PPRRepository {
	private static final String SERVER = "PPRRepository";

	/** An adapter: its environments, impl properties and access widgets (id -> command class). */
	public static class Adapter {
		public final String _name;
		public final String _nlsName;
		public final LinkedHashMap<String, Environment> _environments = new LinkedHashMap<String, Environment>();
		public final Hashtable<String, String> _implProperties = new Hashtable<String, String>();
		public final LinkedHashMap<String, String> _accessWidgets = new LinkedHashMap<String, String>();
		/** An adapter whose server cannot be reached fails its initialisation. */
		public boolean _unreachable;

		Adapter(String name, String nlsName) {
			_name = name;
			_nlsName = nlsName;
		}

		public Environment addEnvironment(String name) {
			Environment e = new Environment(name);
			_environments.put(name, e);
			return e;
		}

		public Adapter setImplProperty(String key, String value) {
			_implProperties.put(key, value);
			return this;
		}

		public Adapter addAccessWidget(String id, String commandClass) {
			_accessWidgets.put(id, commandClass);
			return this;
		}
	}

	public static class Environment {
		public final String _name;
		public final LinkedHashMap<String, Type> _types = new LinkedHashMap<String, Type>();

		Environment(String name) {
			_name = name;
		}

		public Type addType(String name, String nlsName) {
			Type t = new Type(this, name, nlsName);
			_types.put(name, t);
			return t;
		}
	}

	/** A type: its attributes in order, and the URL of its help page. */
	public static class Type {
		public final Environment _environment;
		public final String _name;
		public final String _nlsName;
		public final Vector<Attribute> _attributes = new Vector<Attribute>();
		public String _helpURL;
		/** Searches on the type: their default case sensitivity, whether the user may change it, and whether they can be counted. */
		public boolean _caseSensitive;
		public boolean _caseSetting = true;
		public boolean _countable = true;

		Type(Environment environment, String name, String nlsName) {
			_environment = environment;
			_name = name;
			_nlsName = nlsName;
		}

		public Type addAttribute(String name, String nlsName, int valueType, String[] operators, String defaultOperator) {
			_attributes.add(new Attribute(name, nlsName, valueType, operators, defaultOperator));
			return this;
		}

		/** The attributes of one property tab (null: the focal data), as a type of their own. */
		public Type getTab(String tab) {
			Type t = new Type(_environment, _name, _nlsName);
			for (Attribute a : _attributes)
				if (tab == null ? a._tab == null : tab.equals(a._tab))
					t._attributes.add(a);
			return t;
		}

		public Attribute getAttribute(String name) {
			for (Attribute a : _attributes)
				if (a._name.equals(name))
					return a;
			return null;
		}

		/** The type of the environment that this one is a kind of: a search on that type finds this one's objects too. */
		public String _superType;
	}

	public static class Attribute {
		public final String _name;
		public final String _nlsName;
		public final int _valueType;
		public final String[] _operators;
		public final String _defaultOperator;
		/** The property tab that shows the attribute; null: the focal data. */
		public String _tab;

		Attribute(String name, String nlsName, int valueType, String[] operators, String defaultOperator) {
			_name = name;
			_nlsName = nlsName;
			_valueType = valueType;
			_operators = operators;
			_defaultOperator = defaultOperator;
		}
	}

	/** A stored object: its uid, attribute values and state. */
	public static class StoredObject {
		public final PortalUID _uid;
		public final Hashtable<String, Object> _values = new Hashtable<String, Object>();
		public String _state = "";
		public boolean _deleted;

		StoredObject(PortalUID uid) {
			_uid = uid;
		}

		/** The user whose own space holds the object (a Workspace favorite): the others' searches do not find it. */
		public String _owner;
	}

	public static class Relation {
		public final String _name;
		public final PortalUID _from;
		public final PortalUID _to;

		Relation(String name, PortalUID from, PortalUID to) {
			_name = name;
			_from = from;
			_to = to;
		}
	}

	public final LinkedHashMap<String, Adapter> _adapters = new LinkedHashMap<String, Adapter>();
	public final LinkedHashMap<String, StoredObject> _objects = new LinkedHashMap<String, StoredObject>();
	public final Vector<Relation> _relations = new Vector<Relation>();

	public static PPRRepository get(CATSession session) {
		return get(session.getEnv());
	}

	public static synchronized PPRRepository get(CATEnvironment env) {
		PPRRepository r = (PPRRepository) env.getServer(SERVER);
		if (r == null) {
			r = new PPRRepository();
			env.addServer(SERVER, r);
		}
		return r;
	}

	public Adapter addAdapter(String name, String nlsName) {
		Adapter a = new Adapter(name, nlsName);
		_adapters.put(name, a);
		return a;
	}

	public Adapter getAdapter(String name) {
		return name == null ? null : _adapters.get(name);
	}

	public Type getType(String adapter, String env, String type) {
		Adapter a = getAdapter(adapter);
		Environment e = a == null || env == null ? null : a._environments.get(env);
		return e == null || type == null ? null : e._types.get(type);
	}

	/** Stores an object; values are given as name, value pairs. */
	public StoredObject addObject(String adapter, String env, String type, String id, Object... values) {
		StoredObject o = new StoredObject(PortalUID.getPortalUID(adapter, env, id, type));
		for (int i = 0; i + 1 < values.length; i += 2)
			o._values.put((String) values[i], values[i + 1]);
		_objects.put(o._uid.toStringWithoutParameters(), o);
		return o;
	}

	/** The stored object of a uid, or null when there is none or it was deleted. */
	public StoredObject getObject(PortalUID uid) {
		StoredObject o = uid == null ? null : _objects.get(uid.toStringWithoutParameters());
		return o == null || o._deleted ? null : o;
	}

	public void addRelation(String name, PortalUID from, PortalUID to) {
		_relations.add(new Relation(name, from, to));
	}

	/** Registry data: the registry registers the widgets' actions itself, so they offer none of their own. */
	public boolean _registerActionAvailable;
	/** Registry switches: openness (column filters, custom widgets over the results) and the web part mode. */
	public boolean _openness;
	public boolean _wpMode;
}
