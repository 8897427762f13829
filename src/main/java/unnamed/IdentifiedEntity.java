/*
 * Response base adding a public long id, which ChargeInfo inherits.
 */
package unnamed;

public class IdentifiedEntity extends BaseResponse {
  public long id;
}
