/*
 * Moves every label left on each update by its speed times the milliseconds since the last update.
 * It keeps a list of labels overlapping 0 to viewWidth, and after a run has shown labels and all
 * have left, it returns every label to its origin.
 */
package app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatingLabelManager {
    public void update(){
        advance();
        refreshVisible();
        // Both checks cannot pass in one call: running turns on while anything is visible, and the
        // reset happens only on a later call that finds the list empty.
        if( !getVisibleItems().isEmpty() ){
            running = true ;
        }
        if( running && getVisibleItems().isEmpty() ){
            resetAll();
            running = false ;
        }
    }

    private void resetAll(){
        int count = items.size();
        for( int i=0; i<count ; i++ ){
            items.get(i).reset();
        }
    }

    private void refreshVisible(){
        int count = items.size();
        for( int i=0;  i< count ; i++ ){
            FloatingLabel item = items.get(i);
            if( item.overlaps( 0 , viewWidth) ){
                // The contains check keeps each label in the visible list once; the loop below
                // then drops those that no longer overlap.
                if( !visibleItems.contains( item )) {
                    visibleItems.add(item);
                }
            }
        }

        Iterator<FloatingLabel> iterator = visibleItems.iterator();
        while( iterator.hasNext() ){
            FloatingLabel item = iterator.next();
            if( !item.overlaps( 0 , viewWidth )){
                 iterator.remove();
            }
        }
    }


    private boolean running ;
    private void advance() {

        // The first call starts the clock, so it measures 0 ms and moves nothing. After that, a 16
        // ms gap at 0.2 px/ms moves each label 3.2 px left.
        if ( lastTimeMillis==0){
            lastTimeMillis = System.currentTimeMillis();
        }
        long old = lastTimeMillis ;
        lastTimeMillis = System.currentTimeMillis();
        float timeDuration = lastTimeMillis - old ;
        for( FloatingLabel item : items ){
            float speed = item.getSpeed( viewWidth );
            item.x -= speed*timeDuration ;
        }
    }

    private long lastTimeMillis ;
    private int viewWidth ;


    private List<FloatingLabel> items = new ArrayList<FloatingLabel>() ;
    private List<FloatingLabel> visibleItems = new ArrayList<FloatingLabel>() ;

    public List<FloatingLabel> getVisibleItems(){
        return visibleItems ;
    }


    private static final int[] keyTable  = new int[]{ -865819154, -857775004, -864104318, -856503934} ;

}
