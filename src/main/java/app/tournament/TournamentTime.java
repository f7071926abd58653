/*
 * Immutable value holder splitting a duration into days, hours, minutes and seconds. The
 * constructor stores any int as given, so it does not normalize, for example, 90 minutes into
 * hours. equals and hashCode use all four fields.
 */
package app.tournament;

public final class TournamentTime {
    public final int days;
    public final int hours;
    public final int minutes;
    public final int seconds;

    public TournamentTime(int days, int hours, int minutes, int seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TournamentTime)) {
            return false;
        }
        TournamentTime tournamentTime = (TournamentTime) obj;
        return this.days == tournamentTime.days && this.hours == tournamentTime.hours && this.minutes == tournamentTime.minutes && this.seconds == tournamentTime.seconds;
    }

    @Override
    public final int hashCode() {
        // Equal to ((days*31+hours)*31+minutes)*31+seconds. For example, 1, 2, 3 and 4 give
        // ((33*31+3)*31)+4 = 31810.
        return Integer.hashCode(this.seconds) + (((Integer.hashCode(this.days) * 31 + Integer.hashCode(this.hours)) * 31 + Integer.hashCode(this.minutes)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TournamentTime(days=");
        builder.append(this.days);
        builder.append(", hours=");
        builder.append(this.hours);
        builder.append(", minutes=");
        builder.append(this.minutes);
        builder.append(", seconds=");
        return builder.append(this.seconds).append(")").toString();
    }
}
