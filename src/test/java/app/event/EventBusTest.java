package app.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The app-wide bus the screens talk through: a subscriber for one event type gets the events of
 * that type in the order they were posted, nothing else, and nothing after unsubscribing.
 */
public class EventBusTest {

    @Test
    public void subscriberGetsOnlyItsTypeUntilUnsubscribed() {
        final List<String> answers = new ArrayList<>();
        Subscription subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class)
                .subscribe(new Action1<ChangeAnswerEvent>() {
                    @Override
                    public void call(ChangeAnswerEvent event) {
                        answers.add(event.answer);
                    }
                });

        ChangeAnswerEvent first = new ChangeAnswerEvent();
        first.setAnswer("eventBusTest.first");
        ChangeAnswerEvent second = new ChangeAnswerEvent();
        second.answer = "eventBusTest.second";
        EventBus.getInstance().post(first);
        EventBus.getInstance().post("not an answer event");
        EventBus.getInstance().post(second);
        subscription.unsubscribe();
        EventBus.getInstance().post(first);

        assertEquals(List.of("eventBusTest.first", "eventBusTest.second"), answers);
    }
}
