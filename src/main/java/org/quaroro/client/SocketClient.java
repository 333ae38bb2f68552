package org.quaroro.client;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

/**
 * 基于 {@link java.net.Socket} 的简单客户端.
 * <p>
 * 提供所有网络客户端类的基本功能
 * <p>
 */
public abstract class SocketClient {

    /**
     * Null is accepted and close errors are swallowed, so disconnect can pass streams that were
     * never opened.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**初始连接套接字时默认超时等待应答. */
    protected int defaultTimeout;

    /** socket描述. */
    protected Socket socket;

    /** 套接字的输入. */
    protected InputStream input;

    /** 套接字的输出. */
    protected OutputStream output;

    /** 超时阈值等待数据. */
    protected int soTimeout;

    /** 默认端口 */
    protected int defaultPort;

    /** 套接字工厂. */
    protected SocketFactory socketFactory;

    /** 服务器套接字的工厂. */
    protected ServerSocketFactory serverSocketFactory;

    /** 事件分派 */
    private ProtocolEventDispatcher eventDispatcher;

    /**
     * Shared default factories, fetched once when the class loads; each new client starts with
     * them.
     */
    private final static SocketFactory defaultSocketFactory = SocketFactory.getDefault();

    /** 服务器套接字的工厂. */
    private final static ServerSocketFactory defaultServerSocketFactory = ServerSocketFactory.getDefault();

    /** 套接字接收缓冲区大小 */
    private int receiveBufferSize = -1;

    /** 套接字发送缓冲区大小*/
    private int sendBufferSize = -1;

    /**
     * 默认连接构造函数. 初始化超时后连接的默认端口，连接超时 0, 和默认的套接字和serversocket工厂.
     */
    public SocketClient() {
        // A zero defaultTimeout makes connect wait without limit, and a zero soTimeout makes reads
        // block without limit.
        defaultTimeout = 0;
        socket = null;
        input = null;
        output = null;
        soTimeout = 0;
        defaultPort = 0;
        socketFactory = defaultSocketFactory;
        serverSocketFactory = defaultServerSocketFactory;
        eventDispatcher = new ProtocolEventDispatcher(this);
    }

    /**
     * 启动套接字流
     */
    protected void openStreams() throws IOException {
        // The read timeout is applied before the streams are taken, so the first read already
        // honours it.
        socket.setSoTimeout(soTimeout);
        input = socket.getInputStream();
        output = socket.getOutputStream();
    }

    //=====操作===========================================================================
    /**
     * 设置在运行时改变套接字的超时值. 的效果是立竿见影.
     *
     * @param timeout 套接字超时等待数据（毫秒）
     *
     * @see Socket#setSoTimeout
     * @exception SocketException if the operation fails
     */
    public final void setSoTimeout(int timeout) throws SocketException {
        // Needs an existing socket; calling this before connect or after disconnect throws
        // NullPointerException.
        socket.setSoTimeout(timeout);
    }

    /**
     * 启动一个协议事件
     *
     * @param code int 响应代码
     * @param message String 响应错误信息
     */
    protected final void fireCodeEvent(int code, String message) {
        // Skips building an event when no listener is registered.
        if (getEventDispatcher().getListenerCount() > 0) {
            getEventDispatcher().fireCodeEvent(code, message);
        }
    }

    /**
     * 启动一个协议事件
     *
     * @param type String 响应代码类型
     * @param message String 响应错误信息
     */
    protected final void fireMessageEvent(String type, String message) {
        if (getEventDispatcher().getListenerCount() > 0) {
            getEventDispatcher().fireMessageEvent(type, message);
        }
    }

    /**
     * 打开到指定远程主机的远程端口的连接, 并打开套接字的inputstream和outputstream.
     *
     * @param address The address of the remote host to which the connection is desired.
     * @param port The port to use for the connection.
     * @exception SocketException If the connection was refused or the socket could not be created.
     * @exception IOException 套接字的outputstream而失败
     */
    public final void connect(InetAddress address, int port) throws IOException {
        // A new socket is created on every call. Buffer sizes of -1 keep the platform default, and
        // they are applied before connecting, since the receive buffer affects what is negotiated
        // when the connection opens.
        socket = socketFactory.createSocket();
        // 更改套接字的接收缓冲区大小
        if (receiveBufferSize != -1) {
            socket.setReceiveBufferSize(receiveBufferSize);
        }
        // 更改套接字的发送缓冲区大小
        if (sendBufferSize != -1) {
            socket.setSendBufferSize(sendBufferSize);
        }
        // The connect timeout comes from defaultTimeout; openStreams then applies soTimeout for
        // reads.
        socket.connect(new InetSocketAddress(address, port), defaultTimeout);
        openStreams();
    }

    /**
     * Returns true if the remote IP address of this instance equals the remote address of the given socket.
     *
     * @param remote 测试远程套接字
     * @return 如果IP地址是相等的
     */
    public final boolean isSameRemoteHost(Socket remote) {
        // Only the IP addresses are compared; ports are ignored.
        return remote.getInetAddress().equals(socket.getInetAddress());
    }

    /**
     * 断开与连接的主机. 关闭套接字和打开的流。
     */
    public void disconnect() {
        // The socket is closed first, then both streams, and each close ignores errors, so all
        // three are always attempted.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // ignore;
            }
        }
        closeQuietly(input);
        closeQuietly(output);

        // The fields are nulled so that isConnected reports false and a repeated disconnect does
        // nothing harmful.
        socket = null;
        input = null;
        output = null;
    }

    //=========Getter方法=============================================================

    /**
     * 返回在布尔值指示连接的状
     *
     * @return True 如果套接字连接, false if not.
     */
    public final boolean isConnected() {
        // A null socket means never connected or already disconnected. Socket.isConnected stays
        // true after the peer closes.
        if (socket == null) {
            return false;
        }
        return socket.isConnected();

    }

    /**
     * 设置默认端口为 21.
     */
    public final void resetDefaultPort() {
        // Sets 21, which differs from the 0 the constructor sets.
        this.defaultPort = 21;
    }

    /**
     * 返回超时阈值时socket在等待数据。如果选项被禁用（即设置为0）则返回值将为 0.
     *
     * @return 当前SO_TIMEOUT, 套接字超时
     * @exception SocketException if there is an error in the underlying protocol, such as an TCP error.
     */
    public final int getSoTimeout() throws SocketException {
        // Like the other socket getters, this requires an existing socket.
        return socket.getSoTimeout();
    }

    /**
     * 获取本地地址
     *
     * @return InetAddress
     */
    public final InetAddress getLocalAddress() {
        return socket.getLocalAddress();
    }

    /**
     * 获取连接的远程IP地址
     *
     * @return InetAddress
     */
    public final InetAddress getRemoteAddress() {
        return socket.getInetAddress();
    }

    /**
     * 获取事件分派器
     *
     * @return ProtocolEventDispatcher
     */
    protected ProtocolEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

}
