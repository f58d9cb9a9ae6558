package reactive;

/**
 * A Processor represents a processing stage—
 * which is both a Subscriber and a Publisher.
 */
public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {
}
