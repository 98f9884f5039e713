/*
 * Writes every EmptyObject as the empty JSON object {}, whatever its fields hold. @JsonComponent
 * registers it with Spring Boot's auto-configured Jackson ObjectMapper.
 */
package com.ng.integrations.hunter.service;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.ng.integrations.hunter.dto.EmptyObject;

import java.io.IOException;

import org.springframework.boot.jackson.JsonComponent;

@JsonComponent
public class EmptyObjectSerializer extends StdSerializer<EmptyObject> {
	public EmptyObjectSerializer() {
		this(null);
	}
	public EmptyObjectSerializer(Class<EmptyObject> t) {
		super(t);
	}
	@Override
	public void serialize(EmptyObject value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		// The start and end of the object are written back to back, so no fields are ever emitted.
		gen.writeStartObject();
		gen.writeEndObject();
	}
}
