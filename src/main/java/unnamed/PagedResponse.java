/*
 * Response base carrying total, size and page ints for subclasses that return one page of data.
 */
package unnamed;

public class PagedResponse extends BaseResponse {
  public int total;
  public int size;
  public int page;
}
