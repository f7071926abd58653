// Stand-in for the Realtime Database SDK's object mapping: turns written values (maps, lists, numbers, enums and
// model objects read through their public getters and fields) into tree values, and turns tree values back into
// requested types (boxed/primitive numbers, enums by name, Maps, Lists, and model classes through a no-argument
// constructor and their setters or fields).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Mapper {
    private static final Map<Class<?>, Map<String, Object>> READERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Object>> WRITERS = new ConcurrentHashMap<>();

    private Mapper() {
    }

    // ---- writing ----

    @SuppressWarnings("unchecked")
    static Object toPlain(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Character) return o.toString();
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new DatabaseException("Invalid number: " + d);
            return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
        }
        if (o instanceof Number) {
            throw new DatabaseException("Numbers of type " + o.getClass().getSimpleName() + " are not supported");
        }
        if (o instanceof Enum) return ((Enum<?>) o).name();
        TreeMap<String, Object> node = Repo.newNode();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                if (!key.equals(".sv") && (key.contains("/") || Repo.split(key).size() != 1)) {
                    throw new DatabaseException("Invalid key: " + key
                            + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                Object v = toPlain(e.getValue());
                if (v != null) node.put(key, v);
            }
        } else if (o instanceof List) {
            List<Object> list = (List<Object>) o;
            for (int i = 0; i < list.size(); i++) {
                Object v = toPlain(list.get(i));
                if (v != null) node.put(String.valueOf(i), v);
            }
        } else if (o instanceof Collection) {
            throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
        } else if (o.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        } else {
            for (Map.Entry<String, Object> e : readers(o.getClass()).entrySet()) {
                Object v = toPlain(read(e.getValue(), o));
                if (v != null) node.put(e.getKey(), v);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static Object read(Object accessor, Object target) {
        try {
            return accessor instanceof Method ? ((Method) accessor).invoke(target) : ((Field) accessor).get(target);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to read property of " + target.getClass().getName(), e);
        }
    }

    /** Public getters (getX / isX) and public fields, as the SDK serializes them. */
    private static Map<String, Object> readers(Class<?> c) {
        // No @Exclude or @PropertyName annotation is consulted here, whereas the SDK's mapper
        // leaves out @Exclude members and stores @PropertyName ones under the given name.
        return READERS.computeIfAbsent(c, k -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Field f : c.getFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) out.put(f.getName(), f);
            }
            for (Method method : c.getMethods()) {
                String n = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                        || method.getDeclaringClass() == Object.class || method.isBridge()
                        || method.getReturnType() == void.class) {
                    continue;
                }
                if (n.startsWith("get") && n.length() > 3) {
                    // When two getters give the same name, such as getX and isX, whichever
                    // getMethods lists later wins here, whereas the SDK's mapper throws on
                    // conflicting getters.
                    out.put(decapitalize(n.substring(3)), method);
                } else if (n.startsWith("is") && n.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    out.put(decapitalize(n.substring(2)), method);
                }
            }
            return out;
        });
    }

    private static String decapitalize(String s) {
        // Only the first letter is lowered here, so getURL gives key uRL, whereas the SDK's mapper
        // lowers the whole leading run of capitals and gives url.
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    // ---- reading ----

    static Type typeOf(GenericTypeIndicator<?> indicator) {
        // The SDK accepts only a direct subclass, whereas this loop also climbs through
        // non-generic intermediate subclasses to reach GenericTypeIndicator<T>.
        Type t = indicator.getClass().getGenericSuperclass();
        while (t instanceof Class && t != GenericTypeIndicator.class) t = ((Class<?>) t).getGenericSuperclass();
        if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == GenericTypeIndicator.class) {
            return ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + indicator.getClass());
    }

    /** Converts a plain value (HashMap, ArrayList, Long, Double, Boolean, String) to the given type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object v, Type type) {
        if (v == null) return null;
        if (type instanceof WildcardType) return convert(v, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return convert(v, ((TypeVariable<?>) type).getBounds()[0]);
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) expect(v, Map.class, type)).entrySet()) {
                    out.put((String) e.getKey(), convert(e.getValue(), pt.getActualTypeArguments()[1]));
                }
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> out = new ArrayList<>();
                for (Object item : expect(v, List.class, type)) out.add(convert(item, pt.getActualTypeArguments()[0]));
                return out;
            }
            return convert(v, raw);
        }
        if (!(type instanceof Class)) throw new DatabaseException("Type " + type + " is not supported");
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return v;
        if (c == String.class) return expect(v, String.class, c);
        if (c == Boolean.class || c == boolean.class) return expect(v, Boolean.class, c);
        if (c == Long.class || c == long.class) return expect(v, Number.class, c).longValue();
        if (c == Double.class || c == double.class) return expect(v, Number.class, c).doubleValue();
        if (c == Float.class || c == float.class) return expect(v, Number.class, c).floatValue();
        if (c == Integer.class || c == int.class || c == Short.class || c == short.class
                || c == Byte.class || c == byte.class) {
            Number n = expect(v, Number.class, c);
            if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + n);
            }
            int i = n.intValue();
            if (c == Short.class || c == short.class) return (short) i;
            if (c == Byte.class || c == byte.class) return (byte) i;
            return i;
        }
        if (c.isEnum()) {
            String name = expect(v, String.class, c);
            try {
                return Enum.valueOf((Class<Enum>) c, name);
            } catch (IllegalArgumentException e) {
                throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + name + "\"");
            }
        }
        if (Map.class.isAssignableFrom(c)) return new HashMap<>(expect(v, Map.class, c));
        if (Collection.class.isAssignableFrom(c)) return new ArrayList<>(expect(v, List.class, c));
        if (c.isArray()) throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        return toBean(expect(v, Map.class, c), c);
    }

    @SuppressWarnings("unchecked")
    private static <T> T expect(Object v, Class<T> kind, Type target) {
        if (!kind.isInstance(v)) {
            throw new DatabaseException("Can't convert object of type " + v.getClass().getName() + " to type " + target);
        }
        return (T) v;
    }

    private static Object toBean(Map<?, ?> map, Class<?> c) {
        Object bean;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create an instance of " + c.getName(), e);
        }
        Map<String, Object> writers = writers(c);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object writer = writers.get((String) e.getKey());
            // An unknown key is skipped silently here, whereas the SDK's mapper also skips it but
            // logs a warning unless the class carries @IgnoreExtraProperties.
            if (writer == null) continue; // unknown keys are skipped
            try {
                if (writer instanceof Method) {
                    Method m = (Method) writer;
                    Object value = convert(e.getValue(), m.getGenericParameterTypes()[0]);
                    if (value != null || !m.getParameterTypes()[0].isPrimitive()) m.invoke(bean, value);
                } else {
                    Field f = (Field) writer;
                    Object value = convert(e.getValue(), f.getGenericType());
                    if (value != null || !f.getType().isPrimitive()) f.set(bean, value);
                }
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Could not set property " + e.getKey() + " of " + c.getName(), ex);
            }
        }
        return bean;
    }

    /**
     * Where each stored key goes: a public setter setX, else the field of that name (also an isX boolean field for
     * key x). Fields without a setter (Kotlin val properties) are set directly.
     */
    private static Map<String, Object> writers(Class<?> c) {
        return WRITERS.computeIfAbsent(c, k -> {
            Map<String, Object> out = new HashMap<>();
            // Any non-static, non-transient field can be written here, private ones included,
            // whereas the SDK's mapper writes a private field only when a public getter or field
            // exposes the same property.
            for (Class<?> k2 = c; k2 != null && k2 != Object.class; k2 = k2.getSuperclass()) {
                for (Field f : k2.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    out.putIfAbsent(f.getName(), f);
                    String n = f.getName();
                    if (n.startsWith("is") && n.length() > 2 && Character.isUpperCase(n.charAt(2))
                            && (f.getType() == boolean.class || f.getType() == Boolean.class)) {
                        out.putIfAbsent(decapitalize(n.substring(2)), f);
                    }
                }
            }
            for (Method method : c.getMethods()) {
                String n = method.getName();
                if (n.startsWith("set") && n.length() > 3 && method.getParameterCount() == 1
                        && !Modifier.isStatic(method.getModifiers())) {
                    out.put(decapitalize(n.substring(3)), method);
                }
            }
            return out;
        });
    }
}
