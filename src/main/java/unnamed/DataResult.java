/*
 * BaseResponse whose payload stays an untyped Object in the public data field.
 */
package unnamed;

public final class DataResult extends BaseResponse {
  public Object data;
}
