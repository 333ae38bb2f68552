package org.quaroro.client;

import java.util.EventObject;

/**
 * Event carrying either an int code or a string code, with hasStringCode telling which. The int
 * form leaves stringCode null; the string form leaves intCode 0.
 */
public final class ProtocolEvent extends EventObject {

    private final boolean hasStringCode;

    private final int intCode;

    /** 提示消息 */
    private final String message;

    /** 字符串代码 */
    private final String stringCode;

    /**
     *
     * @param source 事件产生源对象
     * @param code 代码
     * @param message 提示消息
     */
    public ProtocolEvent(final Object source, final int code, final String message) {
        super(source);
        this.intCode = code;
        this.message = message;

        this.hasStringCode = false;
        stringCode = null;
    }

    /**
     *
     * @param source 事件产生源对象
     * @param code 代码
     * @param message 提示消息
     */
    public ProtocolEvent(final Object source, final String code, final String message) {
        super(source);
        this.intCode = 0;
        this.message = message;

        this.hasStringCode = true;
        stringCode = code;
    }

}
