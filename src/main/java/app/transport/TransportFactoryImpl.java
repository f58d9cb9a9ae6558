/*
 * Creates Transport instances bound to one TransportContext and Scheduler. Both getTransport
 * overloads end in the four-argument form, which builds a TransportImpl only when the requested
 * Encoding is in the configured set and throws IllegalArgumentException otherwise. The shorter
 * overload fixes the encoding to "proto", so it fails unless that encoding was configured.
 */
package app.transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportImpl;

import java.util.Set;

public final class TransportFactoryImpl implements TransportFactory {
  public final Set<Encoding> encodings;
  public final TransportContext transportContext;
  public final Scheduler sender;

  public TransportFactoryImpl(
      Set<Encoding> encodings,
      TransportContext transportContext,
      Scheduler sender) {
    this.encodings = encodings;
    this.transportContext = transportContext;
    this.sender = sender;
  }

  @Override
  public <T> Transport<T> getTransport(
      String name, Class<T> payloadType, Transformer<T, byte[]> payloadTransformer) {
    // Defaults to the "proto" encoding and goes through the same support check below.
    return getTransport(name, payloadType, Encoding.of("proto"), payloadTransformer);
  }

  @Override
  public <T> Transport<T> getTransport(
      String name, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> payloadTransformer) {
    // Membership relies on Encoding equality; the exception message lists both the rejected
    // encoding and the whole supported set.
    if (encodings.contains(encoding)) {
      return new TransportImpl<>(transportContext, name, encoding, payloadTransformer, sender);
    } else {
      throw new IllegalArgumentException(
          String.format(
              "%s is not supported byt this factory. Supported encodings are: %s.",
              encoding, encodings));
    }
  }
}
