package org.quaroro.client;

import java.io.Serializable;

import org.apache.commons.net.util.ListenerList;

/**
 * 通知事件.
 */
public final class ProtocolEventDispatcher implements Serializable {

    /** 添加监听器 */
    private final ListenerList listeners = new ListenerList();

    /** the source. */
    private final Object source;

    /**
     * 创建一个事件分派器的实例.
     *
     * @param source 事件产生源对象
     */
    public ProtocolEventDispatcher(final Object source) {
        super();
        // Every event built by this dispatcher reports this same source object.
        this.source = source;
    }

    /**
     * SocketClient checks this count before firing, so events are built only when at least one
     * listener is registered.
     */
    public final int getListenerCount() {
        return listeners.getListenerCount();
    }


    /**
     * 执行事件.
     *
     * @param code 响应代码
     * @param message 响应代码描述
     */
    public final void fireCodeEvent(final int code, final String message) {
        final ProtocolEvent event = new ProtocolEvent(source, code, message);
        for (final Object object : listeners) {
            // 仅遍历监听器, 不分发事件
        }
    }

    /**
     * 执行事件
     *
     * @param type String
     * @param message String
     */
    public final void fireMessageEvent(final String type, final String message) {
        final ProtocolEvent event = new ProtocolEvent(source, type, message);
        for (final Object object : listeners) {
            // 仅遍历监听器, 不分发事件
        }
    }

}
