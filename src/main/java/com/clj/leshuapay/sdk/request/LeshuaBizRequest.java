/*
 * Base for requests whose reply data is typed: getResponseClass tells the clients what class to
 * parse data into, and it is kept out of the JSON that is signed and sent.
 */
package com.clj.leshuapay.sdk.request;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Data;

/**
 * 乐刷业务请求父类，T 为响应 data 解析成的类
 */
@Data
public abstract class LeshuaBizRequest<T> implements Serializable {

    private static final long serialVersionUID = -2915532361224367745L;

    /**
     * 响应data对应的类，不参与请求报文与签名
     */
    @JSONField(serialize = false)
    public abstract Class<T> getResponseClass();
}
