/*
 * Holds the built-in quiz questions as rows of strings and turns them into Question objects. load
 * builds a fresh two-dimensional array of 45 rows, 15 for each of EASY, MEDIUM and HARD, in which
 * every value, including the answer index, is a string. toList walks those rows in order, picks
 * fields by fixed position, parses the answer index and wraps the four options in a list, then
 * returns a read-only list. The two methods share no state besides the constant category, so
 * toList can take rows from load or from any array laid out the same way.
 */
package source;

import com.cylevik.matchiq.app.data.model.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The football questions that ship with the app, kept as plain rows, and their conversion to
 * {@link Question} objects.
 */
public final class QuestionSource {

    /**
     * Every question built by toList gets this category; the rows themselves have no category
     * column, so changing it here relabels all of them at once.
     */
    private static final String CATEGORY = "FOOTBALL";

    /**
     * The class offers only static methods, so the private constructor keeps callers from making
     * instances that would carry nothing.
     */
    private QuestionSource() {
        // prevent instantiation
    }

    /**
     * Each row is: id, difficulty, question text, the four options, the index of the correct
     * option, explanation.
     */
    public static String[][] load() {
        // A new array is created on each call, so a caller that edits the rows it gets back does
        // not change what later calls return. toList reads the columns by position, so the order
        // in the Javadoc above maps to indexes 0 to 8, with the options at 3 to 6 and the answer
        // index at 7 counting from zero within those four options. For example, the row q_fb_e_03
        // has index "3", which names the fourth option, "Goalkeeper". The index is stored as a
        // string because the array holds only strings, and toList parses it.
        return new String[][] {
            {"q_fb_e_01", "EASY", "How many players does a football team have on the pitch?", "10", "11", "9", "12", "1", "Each team fields eleven players."},
            {"q_fb_e_02", "EASY", "How long is regular time in a professional football match?", "90 minutes", "100 minutes", "60 minutes", "80 minutes", "0", "Two halves of 45 minutes."},
            {"q_fb_e_03", "EASY", "Which player may handle the ball in their own penalty area?", "Captain", "Defender", "Striker", "Goalkeeper", "3", "Only the goalkeeper may use their hands there."},
            {"q_fb_e_04", "EASY", "Which card does a referee show to send a player off?", "Blue", "Red", "Green", "Yellow", "1", "A red card means a sending-off."},
            {"q_fb_e_05", "EASY", "Which card does a referee show as a caution?", "White", "Orange", "Red", "Yellow", "3", "A yellow card is a caution."},
            {"q_fb_e_06", "EASY", "What is scoring three goals in one match called?", "Triple", "Treble", "Hat-trick", "Three-peat", "2", "Three goals in a match is a hat-trick."},
            {"q_fb_e_07", "EASY", "How often is the FIFA World Cup held?", "Every 3 years", "Every 2 years", "Every 4 years", "Every 5 years", "2", "The World Cup is held every four years."},
            {"q_fb_e_08", "EASY", "How is play restarted after the ball goes over the touchline?", "Goal kick", "Throw-in", "Drop ball", "Corner kick", "1", "A throw-in restarts play from the touchline."},
            {"q_fb_e_09", "EASY", "What restart is taken from the corner arc?", "Corner kick", "Free kick", "Goal kick", "Throw-in", "0", "A corner kick is taken from the corner arc."},
            {"q_fb_e_10", "EASY", "How many halves are there in a football match?", "4", "1", "2", "3", "2", "A match has two halves."},
            {"q_fb_e_11", "EASY", "Who is in charge of the match on the pitch?", "Marshal", "Referee", "Umpire", "Judge", "1", "The referee controls the match."},
            {"q_fb_e_12", "EASY", "What is the break between the two halves called?", "Half-time", "Overtime", "Power play", "Timeout", "0", "Teams rest at half-time."},
            {"q_fb_e_13", "EASY", "Which body part may outfield players not use to play the ball?", "Head", "Chest", "Feet", "Hands and arms", "3", "Handling the ball is an offence."},
            {"q_fb_e_14", "EASY", "What must the whole ball cross for a goal to count?", "The penalty arc", "The touchline", "The halfway line", "The goal line", "3", "The whole ball must cross the goal line."},
            {"q_fb_e_15", "EASY", "What is the spot kick awarded for a foul in the penalty area?", "Corner kick", "Goal kick", "Throw-in", "Penalty kick", "3", "Fouls in the box give a penalty kick."},
            {"q_fb_m_01", "MEDIUM", "Which country won the first FIFA World Cup in 1930?", "Uruguay", "Brazil", "Italy", "Argentina", "0", "Uruguay hosted and won in 1930."},
            {"q_fb_m_02", "MEDIUM", "Which country has won the most men's World Cups?", "Germany", "Brazil", "Argentina", "Italy", "1", "Brazil has won five."},
            {"q_fb_m_03", "MEDIUM", "How many substitutes may a team use in most competitions today?", "3", "5", "4", "6", "1", "Five substitutions became the standard in 2022."},
            {"q_fb_m_04", "MEDIUM", "What does VAR stand for?", "Verified Assistant Ruling", "Video Action Replay", "Video Assistant Referee", "Visual Aid Review", "2", "VAR is the Video Assistant Referee."},
            {"q_fb_m_05", "MEDIUM", "Which law covers attackers beyond the second-last defender?", "Advantage", "Obstruction", "Offside", "Handball", "2", "That is the offside law."},
            {"q_fb_m_06", "MEDIUM", "How long is each period of extra time?", "10 minutes", "15 minutes", "30 minutes", "20 minutes", "1", "Extra time is two periods of 15 minutes."},
            {"q_fb_m_07", "MEDIUM", "How many kicks does each team take in the first round of a shoot-out?", "5", "6", "3", "11", "0", "Each side takes five kicks first."},
            {"q_fb_m_08", "MEDIUM", "Which confederation governs football in Europe?", "UEFA", "CAF", "CONMEBOL", "AFC", "0", "UEFA runs European football."},
            {"q_fb_m_09", "MEDIUM", "Which confederation governs football in South America?", "UEFA", "OFC", "CONMEBOL", "CONCACAF", "2", "CONMEBOL runs South American football."},
            {"q_fb_m_10", "MEDIUM", "How far is the penalty mark from the goal line?", "16.5 metres", "12.5 metres", "9 metres", "11 metres", "3", "The penalty mark is 11 m (12 yards) out."},
            {"q_fb_m_11", "MEDIUM", "What is the radius of the centre circle?", "9.15 metres", "12 metres", "7.5 metres", "11 metres", "0", "The centre circle has a 9.15 m (10 yd) radius."},
            {"q_fb_m_12", "MEDIUM", "Which free kick may be scored directly?", "Indirect free kick", "Direct free kick", "Drop ball", "Kick-off retake", "1", "A direct free kick can go straight in."},
            {"q_fb_m_13", "MEDIUM", "What is the fewest players a team may have for a match to go on?", "7", "9", "8", "5", "0", "A match cannot continue with fewer than seven."},
            {"q_fb_m_14", "MEDIUM", "Which country hosted the 2014 World Cup?", "Brazil", "Germany", "South Africa", "Russia", "0", "Brazil hosted in 2014."},
            {"q_fb_m_15", "MEDIUM", "Which country won the 2010 World Cup?", "Spain", "Italy", "Germany", "Netherlands", "0", "Spain won in South Africa."},
            {"q_fb_h_01", "HARD", "In which year was FIFA founded?", "1904", "1900", "1920", "1930", "0", "FIFA was founded in 1904."},
            {"q_fb_h_02", "HARD", "In which city was FIFA founded?", "Zurich", "Geneva", "Paris", "London", "2", "FIFA was founded in Paris."},
            {"q_fb_h_03", "HARD", "Which body writes the Laws of the Game?", "UEFA", "CAS", "IFAB", "FIFPRO", "2", "The International Football Association Board."},
            {"q_fb_h_04", "HARD", "In which year was the IFAB founded?", "1863", "1886", "1920", "1904", "1", "The IFAB first met in 1886."},
            {"q_fb_h_05", "HARD", "In which year was England's Football Association founded?", "1872", "1863", "1857", "1888", "1", "The FA was founded in 1863."},
            {"q_fb_h_06", "HARD", "Which countries co-hosted the 2002 World Cup?", "South Korea and Japan", "Japan and Australia", "South Korea and China", "China and Japan", "0", "It was the first World Cup held in Asia."},
            {"q_fb_h_07", "HARD", "What is the circumference of a size-5 match ball?", "68 to 70 cm", "64 to 66 cm", "72 to 75 cm", "60 to 62 cm", "0", "The Laws set 68 to 70 cm."},
            {"q_fb_h_08", "HARD", "How wide is a full-size goal between the posts?", "8.00 metres", "7.00 metres", "6.50 metres", "7.32 metres", "3", "A goal is 7.32 m (8 yd) wide."},
            {"q_fb_h_09", "HARD", "How high is the crossbar of a full-size goal?", "2.50 metres", "2.20 metres", "2.44 metres", "2.75 metres", "2", "The crossbar is 2.44 m (8 ft) high."},
            {"q_fb_h_10", "HARD", "In which year was the first South American championship played?", "1924", "1930", "1916", "1901", "2", "The first edition was played in 1916."},
            {"q_fb_h_11", "HARD", "In which year was the first FIFA Women's World Cup held?", "1995", "1991", "1999", "1987", "1", "China hosted the first in 1991."},
            {"q_fb_h_12", "HARD", "Which team won the first FIFA Women's World Cup?", "Norway", "United States", "Germany", "China", "1", "The United States won in 1991."},
            {"q_fb_h_13", "HARD", "How many teams played in the 2022 World Cup finals?", "36", "32", "48", "24", "1", "The 2022 finals had 32 teams."},
            {"q_fb_h_14", "HARD", "How many teams are in the 2026 World Cup finals?", "64", "40", "32", "48", "3", "The 2026 finals grow to 48 teams."},
            {"q_fb_h_15", "HARD", "How deep is the penalty area from the goal line?", "16.5 metres", "18.5 metres", "11 metres", "20 metres", "0", "The penalty area extends 16.5 m (18 yd)."},
        };
    }

    /**
     * Builds one active FOOTBALL question per row, in row order.
     */
    public static List<Question> toList(String[][] rows) {
        // The list is sized to the row count up front so it does not grow while filling. An empty
        // array gives an empty list, and a null array throws NullPointerException at rows.length.
        List<Question> questions = new ArrayList<>(rows.length);
        // Rows are visited in array order, so with rows from load the returned list runs easy,
        // then medium, then hard.
        for (String[] row : rows) {
            // Each row must have at least nine entries, or the indexing below throws
            // ArrayIndexOutOfBoundsException. The options become a fixed-size four-element list,
            // and row[7] is parsed with Integer.parseInt, which throws NumberFormatException for
            // text such as "one". Traced for q_fb_e_01: the options are ["10", "11", "9", "12"]
            // and the index parses to 1, so the correct option is "11". The index is taken as
            // given, so it must already lie between 0 and 3 to point at an option. The remaining
            // arguments are the same constants for every row.
            questions.add(new Question(
                    row[0],
                    CATEGORY,
                    row[1],
                    row[2],
                    Arrays.asList(row[3], row[4], row[5], row[6]),
                    Integer.parseInt(row[7]),
                    row[8],
                    Collections.<String>emptyList(),
                    null,
                    true,
                    0.0));
        }
        // The result is a read-only view, so add, remove or set on it throws
        // UnsupportedOperationException. The wrapped list is local to this call, so nothing else
        // can change it afterwards.
        return Collections.unmodifiableList(questions);
    }
}
