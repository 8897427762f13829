// Stand-in for LiteOrm (com.litesuits:orm 1.9) com.litesuits.orm.db.enums.AssignType.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The code sets the id before saving. */
    BY_MYSELF,
    /** The table assigns the id on insert. */
    AUTO_INCREMENT
}
