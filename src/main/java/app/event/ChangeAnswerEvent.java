/*
 * Mutable event payload pairing an answer string with an untyped object; toString prints both
 * fields for inspection.
 */
package app.event;

public class ChangeAnswerEvent {
    public String answer;

    public Object object;

    public void setAnswer(String answer){
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "ChangeAnswerEvent{" +
                "answer='" + answer + '\'' +
                ", object=" + object +
                '}';
    }
}
