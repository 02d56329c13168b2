package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
	private final Gson a_4;
	private final TypeAdapter<T> delegate;
	private final Type c;

	TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
		this.a_4 = gson;
		this.delegate = delegate;
		this.c = declaredType;
	}

	@Override
	public T read(final JsonReader in) throws IOException {
		// Reading always uses the declared-type adapter, because no runtime value exists yet.
		return delegate.read(in);
	}

	@Override
	public void write(final JsonWriter out, T value) throws IOException {
		Type type = c;
		TypeAdapter typeAdapter = delegate;
		// c instanceof Class also covers Object.class. A field declared Number that holds an
		// Integer is therefore written with Integer's adapter.
		if (value != null && (c == Object.class || c instanceof TypeVariable
				|| c instanceof Class)) {
			type = value.getClass();
		}

		// use the runtime type's adapter, unless it is only the reflective fallback
		if (type != c) {
			// When value is null, type still equals c, so the declared adapter writes the null.
			TypeAdapter runtimeTypeAdapter = a_4.getAdapter(TypeToken.get(type));
			// A reflective runtime adapter loses to a declared adapter that is not reflective.
			if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter
					&& !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
				typeAdapter = delegate;
			} else {
				typeAdapter = runtimeTypeAdapter;
			}
		}
		typeAdapter.write(out, value);
	}
}
