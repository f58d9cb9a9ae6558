/*
 * Builds the component from an ActivityComponent set on the Builder, and fills each target's
 * fields from that component's getters at injection time, caching nothing here. Builder.build
 * refuses to run without the ActivityComponent, and each value is checked for null as it is copied
 * into the target.
 */
package di;

import app.component.ClassNameBuilder;
import app.component3.LeaveTopicComponent;
import app.core.ActivityComponent;

import com.bridenix.ui.SelectTopicActivity;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import dagger.internal.Preconditions;

/**
 * The leave-inquiry graph (LeaveTopicComponent): the inquiry screen and its topic picker take the
 * customer, the input validator and the account registry from the ActivityComponent.
 */
public final class DaggerAppComponent implements LeaveTopicComponent {
    public final ActivityComponent activityComponent;

    public DaggerAppComponent(Builder builder) {
        this.activityComponent = builder.activityComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectLeaveInquiry(LeaveInquiryActivity target) {
        // Preconditions.checkNotNull throws NullPointerException with this message when a getter
        // returns null, so injection fails at once instead of leaving a null field to fail later.
        target.session = Preconditions.checkNotNull(activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
        target.validator = Preconditions.checkNotNull(activityComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
        target.accountRepository = Preconditions.checkNotNull(activityComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectSelectTopic(SelectTopicActivity target) {
        target.topicService = Preconditions.checkNotNull(activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        public ActivityComponent activityComponent;

        /**
         * Private, so builders come only from builder(); activityComponent is then set on the
         * public field before build.
         */
        private Builder() {
        }

        public LeaveTopicComponent build() {
            // No injection can work without the ActivityComponent, so build fails early with an
            // IllegalStateException that names the missing class.
            if (activityComponent == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new DaggerAppComponent(this);
        }
    }
}
