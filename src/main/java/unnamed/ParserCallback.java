package unnamed;

/**
 * Handler for one tag of a scene: parses the tag the parser stands on.
 */
public interface ParserCallback<T, R> {

    R parse(T object);
}
