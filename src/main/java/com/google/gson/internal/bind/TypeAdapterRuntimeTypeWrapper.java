package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps the declared type's adapter and, when writing, may switch to the adapter of the value's
 * runtime class.
 */
final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
	private final Gson context;
	private final TypeAdapter<T> delegate;
	private final Type declaredType;

	TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
		this.context = gson;
		this.delegate = delegate;
		this.declaredType = declaredType;
	}

	@Override
	public T read(final JsonReader in) throws IOException {
		// Reading always uses the declared-type adapter, because no runtime value exists yet.
		return delegate.read(in);
	}

	@Override
	public void write(final JsonWriter out, T value) throws IOException {
		Type type = declaredType;
		TypeAdapter typeAdapter = delegate;
		// declaredType instanceof Class also covers Object.class. A field declared Number that holds an
		// Integer is therefore written with Integer's adapter.
		if (value != null && (declaredType == Object.class || declaredType instanceof TypeVariable
				|| declaredType instanceof Class)) {
			// Only a Class, Object.class or a type variable reaches this line. A parameterized
			// declared type such as List<String> always writes with the delegate.
			type = value.getClass();
		}

		// use the runtime type's adapter, unless it is only the reflective fallback
		if (type != declaredType) {
			// When value is null, type still equals declaredType, so the declared adapter writes the null.
			TypeAdapter runtimeTypeAdapter = context.getAdapter(TypeToken.get(type));
			// A reflective runtime adapter loses to a declared adapter that is not reflective.
			if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter
					&& !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
				typeAdapter = delegate;
			} else {
				// When both adapters are reflective, the runtime one wins, so the fields of the
				// subclass get written too.
				typeAdapter = runtimeTypeAdapter;
			}
		}
		typeAdapter.write(out, value);
	}
}
