/*
 * Declares abstract hooks into connection internals: checking whether a connection suits an
 * address, comparing routes, opening sockets, finding and adding connections, creating exchanges
 * for requests, setting up TLS on an SSLSocket, logging, and reading handshakes and protocols. The
 * class holds no logic, so a subclass supplies every behaviour. The public static defaultInstance
 * field is not final and has no initializer, so it stays null until some code assigns it.
 */
package app.http;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import app.connection.Connection;
import app.connection.Handshake;
import app.connection.Protocol;

import app.client.Address;
import app.client.Allocation;
import app.client.ConnectParams;
import app.client.ConnectionSpec;
import app.client.Exchange;
import app.client.Http2Error;
import app.client.Logging;
import app.client.Request;
import app.client.Route;

/** Access to internals. */
public abstract class ConnectionBroker {
  /**
   * Default Broker
   */
  public static ConnectionBroker defaultInstance;

  public abstract boolean isEligible(Address address, Connection connection);

  /**
   * Maps an HTTP/2 error code enum value to an int.
   */
  public abstract int getStatusCode(Http2Error.Code statusCode);

  public abstract void addConnection(Address addr1, Connection connection);

  public abstract Exchange newStream(Request request, Allocation allocation);

  public abstract boolean isSameAddress(Route routeA, Route routeB);

  public abstract Socket openSocket(Address address, Route route, Protocol protocol);

  public abstract void logRequest(Logging.Entry logData, String key);

  public abstract void logError(Logging.Entry log, String message, String options);

  /**
   * The isFallback flag tells the implementation that this TLS setup is a fallback attempt.
   */
  public abstract void configureTls(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isFallback);

  /**
   * Returns an IOException rather than throwing one, so a caller can decide whether to throw it.
   */
  public abstract IOException rethrowFailure(Exchange stream, IOException e);

  public abstract Connection findConnection(Address address, Route route, Protocol protocol, ConnectParams params);

  public abstract Handshake getHandshake(Address address);

  public abstract Protocol getProtocol(Exchange stream);

}
