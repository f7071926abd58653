/*
 * Immutable value holder for a prize's position, coins, badge and xp. equals and hashCode both use
 * all four fields, so equal rewards hash alike. position and badge must be non-null, or equals,
 * hashCode and toString behave differently from a plain comparison (equals and hashCode throw).
 */
package app.tournament;

public final class PrizeReward {
    public final int coins;
    public final String position;
    public final String badge;
    public final int xp;

    public PrizeReward(String position, int coins, String badge, int xp) {
        this.position = position;
        this.coins = coins;
        this.badge = badge;
        this.xp = xp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrizeReward)) {
            return false;
        }
        PrizeReward other = (PrizeReward) obj;
        return this.position.equals(other.position) && this.coins == other.coins && this.badge.equals(other.badge) && this.xp == other.xp;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order position, coins, badge, xp using a multiplier of 31, with
        // a constant added after position.
        return Integer.hashCode(this.xp) + ((((this.position.hashCode() * 31 - 1380612710) * 31 + Integer.hashCode(this.coins)) * 31 + this.badge.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // The output contains a fixed "medal=bronze" segment that comes from no field.
        StringBuilder builder = new StringBuilder("PrizeReward(position=");
        builder.append(this.position);
        builder.append(", medal=bronze, coins=");
        builder.append(this.coins);
        builder.append(", badge=");
        builder.append(this.badge);
        builder.append(", xp=");
        return builder.append(this.xp).append(")").toString();
    }
}
