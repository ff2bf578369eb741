/*
 * A self-rescheduling Runnable that holds only a PlayScreen reference. All the state it reads and
 * changes (timerHandler, paused, phase, answered) lives on that screen, so the screen owns the
 * timing and this class only advances it.
 */
package zenlevel.vacationkingdomtrivia;

/**
 * Steps PlayScreen once a second. It posts itself again first, so that advanceQuestion's
 * removeCallbacks stops it when the game ends; while paused, the phase stands still.
 */
public class GameTicker implements Runnable {

    private PlayScreen screen;

    public GameTicker(PlayScreen screen){
        this.screen = screen;
    }

    @Override
    public void run(){
        screen.timerHandler.postDelayed(this, 1000);
        if(screen.paused == false){
            screen.phase++;
            screen.updateTimer();
            // A closed question moves on at the next phase 1 (see checkTimeout).
            if(screen.answered != 0){
                screen.checkTimeout();
            }
        }
    }
}
