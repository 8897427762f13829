/*
 * Immutable request tagged ExpertAskView carrying the single ask id given to its constructor.
 */
package unnamed;

@ApiName(value = "ExpertAskView")
public final class ExpertAskViewRequest extends BaseRequest {
  private final long ask_id;

  public ExpertAskViewRequest(long ask_id) {
        this.ask_id = ask_id;
    }
}
