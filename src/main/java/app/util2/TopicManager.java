/*
 * Singleton store of Topic objects with filtering by call id and customer state. getTopics builds
 * a fresh list from the stored topics and sorts it by each topic's order value. findTopic picks
 * the default topic from that result. A call id of 0 bypasses filtering and resolves to the topic
 * with id "27". setTopics swaps in a new list and turns null into an empty one.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.ibm.model.Customer;
import lib.ibm.model.Topic;

public class TopicManager {
    public List<Topic> topics;
    public static TopicManager instance;

    private TopicManager() {
        topics = new ArrayList<>();
    }

    public static TopicManager getInstance() {
        if (instance == null) {
            instance = new TopicManager();
        }
        return instance;
    }

    /**
     * Orders by the topics' order values through their compareTo.
     */
    public static int compareTopics(Topic topic1, Topic topic2) {
        return topic1.getOrder().compareTo(topic2.getOrder());
    }

    /**
     * Returns the first default topic in the sorted, filtered list, or null if none is marked
     * default.
     */
    public Topic findTopic(int callId, Customer customer) {
        if (callId != 0) {
            for (Topic topic : getTopics(callId, customer)) {
                if (topic.isDefault()) {
                    return topic;
                }
            }
            return null;
        } else {
            return findTopicById("27");
        }
    }

    public final Topic findTopicById(String id) {
        for (Topic topic : topics) {
            if (id.equals(topic.getId())) {
                return topic;
            }
        }
        return null;
    }

    /**
     * Call id 1 with a street on file keeps matching topics by customer state: verified with an ID
     * number keeps all; verified only keeps those not needing an ID; an ID number only keeps those
     * needing one; neither keeps none. Without a street, only general topics are kept. Other
     * non-zero ids keep every topic with that call id.
     */
    public List<Topic> getTopics(int callId, Customer customer) {
        List<Topic> suitable = new ArrayList<>();
        if (callId != 0) {
            switch (callId) {
                case 1:
                    if (org.apache.commons.lang3.StringUtils.isNotEmpty(customer.getStreet())) {
                        for (Topic topic : topics) {
                            if (callId == topic.getCallId()) {
                                if (customer.hasIdNumber() && customer.isVerified()) {
                                    suitable.add(topic);
                                } else if (customer.isVerified()) {
                                    if (!topic.isIdRequired()) {
                                        suitable.add(topic);
                                    }
                                } else if (customer.hasIdNumber()) {
                                    if (topic.isIdRequired()) {
                                        suitable.add(topic);
                                    }
                                }
                            }
                        }
                    } else {
                        for (Topic topic : topics) {
                            if (callId == topic.getCallId() && topic.isGeneral()) {
                                suitable.add(topic);
                            }
                        }
                    }
                    break;
                default:
                    for (Topic topic : topics) {
                        if (callId == topic.getCallId()) {
                            suitable.add(topic);
                        }
                    }
            }
        } else {
            suitable.add(findTopicById("27"));
        }

        // Sorted ascending by order value, the same comparison as compareTopics.
        Collections.sort(suitable, (t1, t2) -> t1.getOrder().compareTo(t2.getOrder()));
        return suitable;
    }

    /**
     * The given list is stored as is rather than copied, so later changes to it show up here.
     */
    public void setTopics(List<Topic> topics) {
        this.topics = (topics == null) ? new ArrayList<>() : topics;
    }
}
