/*
 * Shows the activity_carte_position layout and adds nothing beyond what MyActivity provides.
 */
package zallarel.rhgestionservicesmobile;

import android.os.Bundle;

import zallarel.rhgestionservicesmobile.classes.MyActivity;

public class carte_position extends MyActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carte_position);
    }

}
