package topics;

/**
 * One row of the topic picker: the topic's id and its shown name.
 */
public class TopicItem {

    public final String id;
    public final String name;

    public TopicItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
