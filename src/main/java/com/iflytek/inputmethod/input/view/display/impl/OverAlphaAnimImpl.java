/*
 * Fans each int setter out to every non-null GridGroup given to the constructor, so one
 * ObjectAnimator on tansitionY, topAlpha or bottomAlpha moves all the groups together.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import com.iflytek.inputmethod.common.view.widget.GridGroup;

import java.util.Arrays;
import java.util.List;

public class OverAlphaAnimImpl
{
    private List<GridGroup> mGrid;

    public OverAlphaAnimImpl(GridGroup... gridgroup)
    {
        // Fixed-size list over the varargs array; null entries stay in it and each setter skips
        // them.
        mGrid = Arrays.asList(gridgroup);
    }


    public void setTopAlpha(int i)
    {
        if(mGrid != null)
        {
            for(GridGroup gridgroup : mGrid)
            {
                if(gridgroup != null)
                    gridgroup.setTopAlpha(i);
            }

        }
    }

    public void setTansitionY(int i)
    {
        if(mGrid != null)
        {
            for(GridGroup gridgroup : mGrid)
            {
                if(gridgroup != null)
                    gridgroup.setTansitionY(i);
            }

        }
    }


    public void setBottomAlpha(int i)
    {
        if(mGrid != null)
        {
            for(GridGroup gridgroup : mGrid)
            {
                if(gridgroup != null)
                    gridgroup.setBottomAlpha(i);
            }

        }
    }

}
