/*
 * Component with no modules that injects the leave-inquiry and select-topic activities in activity
 * scope, drawing only on bindings exposed by ActivityComponent.
 */
package app.component3;

import com.bridenix.ui.SelectTopicActivity;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ActivityScope;

@Component(dependencies = ActivityComponent.class)
@ActivityScope
public interface LeaveTopicComponent {
    void injectLeaveInquiry(LeaveInquiryActivity target);

    void injectSelectTopic(SelectTopicActivity target);
}
