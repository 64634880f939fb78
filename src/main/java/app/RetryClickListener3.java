/*
 * Retries the network load from the error view. With a connection it calls requestData; otherwise
 * the error view is shown again after checkNetwork's toast.
 */
package app;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener{
    final ExpressionRecommendView owner;
    RetryClickListener3(ExpressionRecommendView view) {
        this.owner = view;
    }
    @Override
    public void onClick(View view) {
        if(owner.checkNetwork()){
            owner.requestData();
        } else {
            owner.showLoadError();
        }
    }

}
