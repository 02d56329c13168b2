package com.ralrivel.commsdk.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RequestEncoderTest {

	@Test
	public void pushRequestCarriesOnlyExposedFieldsUnderTheirSerializedNames() {
		PushRequest request = new PushRequest();
		request.setMarketId("GM");
		request.setAppName("airplane");
		assertEquals("{\"MarketID\":\"GM\",\"AppName\":\"airplane\"}", RequestEncoder.toJson(request));
	}
}
