/*
 * Workout phases; their names are compared against the stored tabata state string.
 */
package app.home.ui

enum class Phase {
    WARM_UP, EXCERCISE, REST,
    CYCLE_REST, DONE
}
