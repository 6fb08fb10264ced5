/*
 * Declares one signing contract that turns a serializable request, agent id and private key into a
 * LeshuaBizRequest, failing with LeshuaException.
 */
package com.clj.leshuapay.sdk.util.risksign;

import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;

import java.io.Serializable;

public interface LeshuaRiskSign {

    /**
     * 风控参数签名
     */
    LeshuaBizRequest doSign(Serializable request, String agentId, String privateKey) throws LeshuaException;

}
