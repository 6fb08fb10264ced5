package com.clj.leshuapay.sdk;

import com.clj.leshuapay.stub.LeshuaGatewayStub;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the gateway stand-in on a free loopback port for one test class.
 */
public abstract class GatewayStubBase {

    protected static final String AGENT_ID = "8800001234";

    protected static final String KEY = "agent-secret-key";

    protected static LeshuaGatewayStub stub;

    @BeforeClass
    public static void startStub() throws IOException {
        stub = new LeshuaGatewayStub(0, KEY);
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }
}
