/*
 * Response entity that adds a charge string to the inherited id, read through getCharge.
 */
package unnamed;

public final class ChargeInfo extends IdentifiedEntity {
    public String charge;

    public final String getCharge() {
        return this.charge;
    }
}
