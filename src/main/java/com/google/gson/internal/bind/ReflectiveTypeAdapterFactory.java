/*
 * Builds a reflection-based TypeAdapter for any non-primitive type by collecting its fields, and
 * those of each superclass, into BoundField objects keyed by JSON name. create asks the
 * ConstructorConstructor for a way to make instances and pairs that with the field map in an
 * Adapter. Adapter.read builds an empty instance and sets each JSON member whose name matches a
 * readable field, skipping all others. Adapter.write emits each writable field under its name.
 * Each BoundField picks its own TypeAdapter once, when built, from a JsonAdapter annotation or
 * from Gson.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用反射来自动创建类型的适配器。这将映射对象的字段名称和JSON的字段名称。
 */
public final class ReflectiveTypeAdapterFactory
		implements TypeAdapterFactory {
	final ConstructorConstructor constructorConstructor;
	private final FieldNamingStrategy fieldNamingPolicy;
	private final Excluder excluder;

	public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
			FieldNamingStrategy fieldNamingPolicy,
			Excluder excluder) {
		this.constructorConstructor = constructorConstructor;
		this.fieldNamingPolicy = fieldNamingPolicy;
		this.excluder = excluder;
	}

	// true when neither the field's type nor the field itself is excluded
	private boolean excludeField(Field field, final boolean serialize) {
		final Excluder excl = excluder;
		return !excl.excludeClass(field.getType(), serialize) && !excl.excludeField(field, serialize);
	}


	@Override
	public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
		Class<? super T> raw = typeToken.getRawType();
		// Primitive classes such as int are not subtypes of Object, so they get null here and are
		// left to other factories.
		if (!Object.class.isAssignableFrom(raw)) {
			return null;
		}

		final ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
		return new Adapter<T>(constructor, getBoundFields(gson, typeToken, raw));
	}

	private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
		Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
		// Interfaces have no instance fields to bind. They get an empty map, so they write as {}
		// and every member is skipped on read.
		if (raw.isInterface()) {
			return result;
		}

		Type declaredType = type.getType();
		// Walks from the requested class up to, but not including, Object. Subclass fields enter
		// the LinkedHashMap first, so they are also written first.
		while (raw != Object.class) {
			boolean serialize;
			boolean deserialize;


			for (final Field field : raw.getDeclaredFields()) {
				// excludeField is true when the field is kept, so these two flags say whether it
				// is written and whether it is read. A field with both flags false is never bound.
				serialize = excludeField(field, true);
				deserialize = excludeField(field, false);
				if (serialize || deserialize) {

					field.setAccessible(true);
					// Type variables are resolved against the concrete type being walked. For
					// example, in a class extending Box<String>, a field declared T in Box gets
					// String.
					Type resolvedType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
					SerializedName serializedName = field.getAnnotation(SerializedName.class);
					// The value of SerializedName takes precedence over the naming policy.
					String name = serializedName == null ? fieldNamingPolicy.translateName(field) : serializedName.value();
					final TypeToken<?> fieldType = TypeToken.get(resolvedType);
					final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
					BoundField previous = null;
					final BoundField boundField = new BoundField(name, serialize, deserialize) {
						private final TypeAdapter<?> typeAdapter;

						{
							JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
							TypeAdapter<?> adapter = null;
							if (annotation != null) {
								adapter = JsonAdapterAnnotationTypeAdapterFactory.getTypeAdapter(constructorConstructor, gson, fieldType, annotation);
							}

							// The adapter is looked up once per field here, not again on each read
							// or write.
							typeAdapter = (adapter != null) ? adapter : gson.getAdapter(fieldType);
						}

						@Override
						final void read(JsonReader reader, Object target)
								throws IOException, IllegalAccessException {
							Object fieldValue = typeAdapter.read(reader);
							// A JSON null for a primitive field is dropped, leaving the field's
							// current value in place, because a primitive cannot hold null.
							if (fieldValue != null || !isPrimitive) {
								field.set(target, fieldValue);
							}
						}

						@Override
						final void write(JsonWriter writer, Object value)
								throws IOException, IllegalAccessException {
							Object fieldValue = field.get(value);

							TypeAdapter fieldAdapter = typeAdapter;

							// Wrapping lets the value's runtime class choose a more specific
							// adapter than the one for the declared field type.
							new TypeAdapterRuntimeTypeWrapper<>(gson, fieldAdapter, fieldType.getType())
							.write(writer, fieldValue);
						}

						@Override
						public boolean writeField(Object value) throws IOException, IllegalAccessException {
							if (!serialized) return false;
							// A field whose value is the very object being written is skipped, so
							// it emits nothing rather than writing that object inside itself.
							return field.get(value) != value;
						}
					};

					// put returns any field already stored under this name, whether from this
					// class or from a subclass walked earlier. Such a duplicate makes the type
					// unusable and is reported by the exception.
					previous = result.put(boundField.name, boundField);
					if (previous != null) {
						throw new IllegalArgumentException(declaredType
								+ " declares multiple JSON fields named " + previous.name);
					}
				}
			}
			// Moves up to the generic superclass, resolved against the current type, so type
			// arguments carry up the chain.
			type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
			raw = type.getRawType();
		}
		return result;
	}

	abstract static class BoundField {
		final String name;
		final boolean serialized;
		final boolean deserialized;

		protected BoundField(String name, boolean serialized, boolean deserialized) {
			this.name = name;
			this.serialized = serialized;
			this.deserialized = deserialized;
		}

		abstract boolean writeField(Object value) throws IOException, IllegalAccessException;

		abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

		abstract void read(JsonReader reader, Object target) throws IOException, IllegalAccessException;
	}

	public static final class Adapter<T> extends TypeAdapter<T> {
		private final ObjectConstructor<T> constructor;
		private final Map<String, BoundField> boundFields;

		private Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
			this.constructor = constructor;
			this.boundFields = boundFields;
		}

		@Override
		public T read(final JsonReader in) throws IOException {
			// A JSON null yields null without constructing an instance.
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}

			T instance = constructor.construct();

			try {
				in.beginObject();


				while (in.hasNext()) {
					String name = in.nextName();
					BoundField field = boundFields.get(name);
					// Unknown names, and fields not marked for reading, are skipped whole,
					// including any nested values.
					if (field == null || !field.deserialized) {
						in.skipValue();
					} else {
						field.read(in, instance);
					}
				}
			} catch (IllegalStateException e) {
				// Reader state errors, such as finding a value where an object should begin,
				// surface as a JsonSyntaxException.
				throw new JsonSyntaxException(e);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
			in.endObject();
			return instance;
		}

		@Override
		public void write(final JsonWriter out, final T value) throws IOException {
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			try {
				for (BoundField boundField : boundFields.values()) {
					// Fields for which writeField(value) returns false are left out entirely, name
					// included.
					if (boundField.writeField(value)) {
						out.name(boundField.name);
						boundField.write(out, value);
					}
				}
			} catch (IllegalAccessException e) {
				throw new AssertionError();
			}
			out.endObject();
		}
	}
}
