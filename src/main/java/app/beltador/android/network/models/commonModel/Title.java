package app.beltador.android.network.models.commonModel;

/**
 * A rendered title as the server sends it. Java, because Kotlin callers read it both as
 * {@code title.rendered} and as {@code getRendered()}.
 */
public class Title {
  private String rendered;

  public String getRendered() {
    return rendered;
  }
}
