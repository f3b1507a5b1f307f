package app.beltador.android.network.models.checkoutFields;

/**
 * A custom checkout field and what the user typed into it. Java, because Kotlin callers write the input both as the
 * property (`userInput = x`) and through its setter (`setUserInput(x)`).
 */
public class CustomCheckoutField {
    private String userInput;

    public String getUserInput() { return userInput; }

    public void setUserInput(String userInput) { this.userInput = userInput; }
}
