/*
 * Tracks the padding and visibility of one inset slot in observable state cells that start at
 * Padding.NONE and visible. The slot is identified by a short bit-flag id. updatePadding pulls
 * fresh values from the scope's insets when the slot's bit is selected, and the four side getters
 * read the current padding back out. Equality and hashing use the id alone.
 */
package unnamed;

public final class LayoutSlot implements ItemLayout {
    public final StateCell paddingState;

    public final short id;
    public final String name;
    public final StateCell visibleState;

    public LayoutSlot(int id, String name) {
        this.id = (short)id;
        this.name = name;
        this.paddingState = StateFactory.create(Padding.NONE);
        this.visibleState = StateFactory.create(Boolean.TRUE);
    }

    @Override
    public final int bottom(LayoutScope measureScope) {
        return currentPadding().bottom;
    }

    public final Padding currentPadding() {
        return (Padding)this.paddingState.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else {
            // Name and padding are ignored, so two slots with the same id but different names
            // compare equal, which matches hashCode.
            if (obj instanceof LayoutSlot) {
                short id = this.id;
                short id2 = ((LayoutSlot)obj).id;
                if (id == id2) {
                    equals = true;
                }
            }
        }
        return equals;
    }

    @Override
    public final int left(LayoutScope measureScope, Direction direction) {
        return currentPadding().left;
    }

    @Override
    public final int right(LayoutScope measuredState, Direction position) {
        return currentPadding().right;
    }


    public final void setVisible(boolean z) {
        this.visibleState.setValue(Boolean.valueOf(z));
    }


    @Override
    public final int top(LayoutScope measureScope) {
        return currentPadding().top;
    }

    public final void updatePadding(InsetsScope measureScope, int mask) {
        short id = this.id;
        // A zero mask refreshes every slot; otherwise only slots whose id shares a bit with the
        // mask update. For example, id 4 with mask 6 updates (4 & 6 = 4), while mask 3 leaves the
        // slot untouched (4 & 3 = 0).
        if (mask == 0 || (mask & id) != 0) {
            this.paddingState.setValue(measureScope.insets.paddingFor(id));
            setVisible(measureScope.insets.isVisible(id));
        }
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    @Override
    public final String toString() {
        // Renders as name(left, top, right, bottom), reading the padding cell once per side.
        int i = currentPadding().left;
        int i2 = currentPadding().top;
        int i3 = currentPadding().right;
        int i4 = currentPadding().bottom;
        StringBuilder builder = new StringBuilder(this.name);
        builder.append("(");
        builder.append(i);
        builder.append(", ");
        builder.append(i2);
        builder.append(", ");
        builder.append(i3);
        builder.append(", ");
        builder.append(i4);
        builder.append(")");
        return builder.toString();
    }
}
