// Stand-in for the Cloud Firestore SDK: maps between stored values and plain Java/Kotlin objects
// (bean getters/setters and fields, @PropertyName on getter, setter or field, @ServerTimestamp).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ClassMapper {
    private static final Map<Class<?>, Map<String, Prop>> CACHE = new ConcurrentHashMap<>();

    private ClassMapper() {
    }

    private static final class Prop {
        String name;
        Method getter;
        Method setter;
        Field field;

        boolean isServerTimestamp() {
            return (getter != null && getter.isAnnotationPresent(ServerTimestamp.class))
                    || (setter != null && setter.isAnnotationPresent(ServerTimestamp.class))
                    || (field != null && field.isAnnotationPresent(ServerTimestamp.class));
        }
    }

    // ---- objects to stored values ----

    /** Converts a value given by the app into a stored value; FieldValue sentinels pass through. */
    @SuppressWarnings("unchecked")
    static Object serialize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double
                || v instanceof Timestamp || v instanceof DocumentReference || v instanceof FieldValue) {
            return v;
        }
        // Short and Byte are widened to Long here, whereas the SDK accepts only int, long, float
        // and double numbers and throws for these types.
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Float) {
            return ((Float) v).doubleValue();
        }
        if (v instanceof Number) {
            throw new IllegalArgumentException("Numbers of type " + v.getClass().getSimpleName() + " are not supported, please use an int, long, float or double");
        }
        if (v instanceof Date) {
            return new Timestamp((Date) v);
        }
        if (v instanceof Enum) {
            // Constants are written by name() and @PropertyName on the constant is not applied,
            // although convert applies it when reading; the SDK applies it in both directions.
            return ((Enum<?>) v).name();
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), serialize(e.getValue()));
            }
            return out;
        }
        // Any Collection, a Set for instance, is written as a list here, whereas the SDK accepts
        // only List and throws for other collections.
        if (v instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<Object>) v) {
                Object s = serialize(o);
                if (s instanceof FieldValue) {
                    throw new IllegalArgumentException("FieldValue sentinels are not supported inside arrays");
                }
                out.add(s);
            }
            return out;
        }
        if (v.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (v instanceof Character || v instanceof Class || v instanceof Runnable) {
            throw new IllegalArgumentException("Unsupported type: " + v.getClass().getName());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Prop p : props(v.getClass()).values()) {
            Object value;
            try {
                if (p.getter != null) {
                    value = p.getter.invoke(v);
                } else if (p.field != null && Modifier.isPublic(p.field.getModifiers())) {
                    value = p.field.get(v);
                } else {
                    continue;
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize property " + p.name + " of " + v.getClass().getName(), e);
            }
            if (value == null && p.isServerTimestamp()) {
                out.put(p.name, FieldValue.serverTimestamp());
            } else {
                out.put(p.name, serialize(value));
            }
        }
        return out;
    }

    // ---- stored values to objects ----

    static <T> T toObject(Object data, Class<T> cls) {
        return cls.cast(convert(data, cls, ""));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object v, Type type, String path) {
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (v == null) {
                return null;
            }
            if (List.class.isAssignableFrom(raw) || raw == Collection.class || raw == Iterable.class) {
                if (!(v instanceof List)) {
                    throw fail(v, "List", path);
                }
                List<Object> out = new ArrayList<>();
                int i = 0;
                for (Object o : (List<?>) v) {
                    out.add(convert(o, args[0], path + "[" + (i++) + "]"));
                }
                return out;
            }
            // Keys stay strings whatever key type the Map declares, whereas the SDK throws for a
            // Map whose key type is not String.
            if (Map.class.isAssignableFrom(raw)) {
                if (!(v instanceof Map)) {
                    throw fail(v, "Map", path);
                }
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), args[1], sub(path, e.getKey())));
                }
                return out;
            }
            type = raw;
        }
        if (type instanceof GenericArrayType || !(type instanceof Class)) {
            throw new RuntimeException("Could not deserialize object. Unsupported type " + type + " (found in field '" + path + "')");
        }
        Class<?> cls = (Class<?>) type;
        if (v == null) {
            return null;
        }
        if (cls == Object.class) {
            return Values.deepCopy(v);
        }
        if (cls == String.class) {
            if (v instanceof String) return v;
            throw fail(v, "String", path);
        }
        // A value outside the int range wraps through intValue() here, whereas the SDK throws for
        // a number out of the 32-bit range.
        if (cls == Integer.class || cls == int.class) {
            if (v instanceof Number) return ((Number) v).intValue();
            throw fail(v, "int", path);
        }
        if (cls == Long.class || cls == long.class) {
            if (v instanceof Number) return ((Number) v).longValue();
            throw fail(v, "long", path);
        }
        if (cls == Double.class || cls == double.class) {
            if (v instanceof Number) return ((Number) v).doubleValue();
            throw fail(v, "double", path);
        }
        if (cls == Float.class || cls == float.class) {
            if (v instanceof Number) return ((Number) v).floatValue();
            throw fail(v, "float", path);
        }
        // Any number is narrowed to short here, whereas the SDK does not deserialize to short and
        // throws.
        if (cls == Short.class || cls == short.class) {
            if (v instanceof Number) return ((Number) v).shortValue();
            throw fail(v, "short", path);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (v instanceof Boolean) return v;
            throw fail(v, "boolean", path);
        }
        if (cls == Number.class) {
            if (v instanceof Number) return v;
            throw fail(v, "Number", path);
        }
        if (cls == Timestamp.class) {
            if (v instanceof Timestamp) return v;
            if (v instanceof Date) return new Timestamp((Date) v);
            throw fail(v, "Timestamp", path);
        }
        if (cls == Date.class) {
            if (v instanceof Timestamp) return ((Timestamp) v).toDate();
            if (v instanceof Date) return v;
            throw fail(v, "Date", path);
        }
        if (cls == DocumentReference.class) {
            if (v instanceof DocumentReference) return v;
            throw fail(v, "DocumentReference", path);
        }
        if (cls.isEnum()) {
            if (!(v instanceof String)) {
                throw fail(v, cls.getName(), path);
            }
            for (Object c : cls.getEnumConstants()) {
                String name = ((Enum) c).name();
                try {
                    PropertyName pn = cls.getField(name).getAnnotation(PropertyName.class);
                    if (pn != null) name = pn.value();
                } catch (NoSuchFieldException ignored) {
                }
                if (name.equals(v)) return c;
            }
            throw new RuntimeException("Could not deserialize object. Could not find enum value of " + cls.getName() + " for value \"" + v + "\" (found in field '" + path + "')");
        }
        if (List.class.isAssignableFrom(cls) || Collection.class == cls) {
            if (v instanceof List) return Values.deepCopy(v);
            throw fail(v, "List", path);
        }
        if (Map.class.isAssignableFrom(cls)) {
            if (v instanceof Map) return Values.deepCopy(v);
            throw fail(v, "Map", path);
        }
        if (cls.isArray() || cls.isPrimitive() || cls.isInterface()) {
            throw new RuntimeException("Could not deserialize object. Class " + cls.getName() + " is not supported (found in field '" + path + "')");
        }
        if (!(v instanceof Map)) {
            throw fail(v, cls.getName(), path);
        }
        Object obj = newInstance(cls);
        Map<String, Prop> props = props(cls);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
            Prop p = props.get(e.getKey());
            if (p == null || (p.setter == null && p.field == null)) {
                continue; // no setter/field for this key: ignored
            }
            String at = sub(path, e.getKey());
            try {
                if (p.setter != null) {
                    Object value = convert(e.getValue(), p.setter.getGenericParameterTypes()[0], at);
                    if (value != null || !p.setter.getParameterTypes()[0].isPrimitive()) {
                        p.setter.invoke(obj, value);
                    }
                } else {
                    Object value = convert(e.getValue(), p.field.getGenericType(), at);
                    if (value != null || !p.field.getType().isPrimitive()) {
                        p.field.setAccessible(true);
                        p.field.set(obj, value);
                    }
                }
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not deserialize object. Failed to set property '" + at + "'", ex);
            }
        }
        return obj;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + cls.getName() + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Failed to create " + cls.getName(), e);
        }
    }

    private static RuntimeException fail(Object v, String target, String path) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + v.getClass().getName() + " to " + target + " (found in field '" + path + "')");
    }

    private static String sub(String path, String key) {
        return path.isEmpty() ? key : path + "." + key;
    }

    // ---- property discovery ----

    private static Map<String, Prop> props(Class<?> cls) {
        Map<String, Prop> cached = CACHE.get(cls);
        if (cached == null) {
            cached = discover(cls);
            CACHE.put(cls, cached);
        }
        return cached;
    }

    private static Map<String, Prop> discover(Class<?> cls) {
        Map<String, Prop> byKey = new LinkedHashMap<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || byKey.containsKey(f.getName())) {
                    continue;
                }
                Prop p = new Prop();
                p.field = f;
                byKey.put(f.getName(), p);
            }
        }
        for (Method m : cls.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic() || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String n = m.getName();
            boolean getter = m.getParameterCount() == 0 && m.getReturnType() != void.class
                    && ((n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2));
            boolean setter = m.getParameterCount() == 1 && n.startsWith("set") && n.length() > 3;
            if (!getter && !setter) {
                continue;
            }
            String rest = n.substring(n.startsWith("is") ? 2 : 3);
            String bean = decapitalize(rest);
            String[] candidates = n.startsWith("is") ? new String[] {n, bean}
                    : getter ? new String[] {bean, rest} : new String[] {bean, "is" + rest};
            Prop p = null;
            for (String c : candidates) {
                if (byKey.containsKey(c) && byKey.get(c).field != null) {
                    p = byKey.get(c);
                    break;
                }
            }
            if (p == null) {
                p = byKey.get("()" + bean);
                if (p == null) {
                    p = new Prop();
                    byKey.put("()" + bean, p);
                }
            }
            if (getter && p.getter == null) {
                p.getter = m;
            } else if (setter && p.setter == null) {
                p.setter = m;
            }
        }
        Map<String, Prop> byName = new LinkedHashMap<>();
        for (Map.Entry<String, Prop> e : byKey.entrySet()) {
            Prop p = e.getValue();
            String name = annotated(p.getter);
            if (name == null) name = annotated(p.setter);
            if (name == null && p.field != null) {
                PropertyName pn = p.field.getAnnotation(PropertyName.class);
                if (pn != null) name = pn.value();
            }
            if (name == null) {
                if (p.getter != null) {
                    String g = p.getter.getName();
                    name = decapitalize(g.substring(g.startsWith("is") ? 2 : 3));
                } else if (p.field != null) {
                    name = p.field.getName();
                } else {
                    name = decapitalize(p.setter.getName().substring(3));
                }
            }
            p.name = name;
            Prop same = byName.get(name);
            if (same != null) { // e.g. a named private field behind a getter-only property
                same.getter = same.getter != null ? same.getter : p.getter;
                same.setter = same.setter != null ? same.setter : p.setter;
                same.field = same.field != null ? same.field : p.field;
            } else {
                byName.put(name, p);
            }
        }
        return byName;
    }

    private static String annotated(Method m) {
        PropertyName pn = m == null ? null : m.getAnnotation(PropertyName.class);
        return pn == null ? null : pn.value();
    }

    private static String decapitalize(String s) {
        if (s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1))) {
            return s;
        }
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }
}
