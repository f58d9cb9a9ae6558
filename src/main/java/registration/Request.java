package registration;

/**
 * Base of the values a flow hands on as a request, such as TextValue.
 */
public class Request {
}
