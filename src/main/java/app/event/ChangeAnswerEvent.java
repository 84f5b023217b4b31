package app.event;

/**
 * Event carrying an answer string plus an untyped payload.
 */
public class ChangeAnswerEvent {
    public String mAnswer;

    public Object object;

    public void setAnswer(String answer){
        mAnswer = answer;
    }

    @Override
    public String toString() {
        return "ChangeAnswerEvent{" +
                "mAnswer='" + mAnswer + '\'' +
                ", object=" + object +
                '}';
    }
}
