/*
 * Runnable that holds one caller-supplied int in a public field; run does nothing.
 */
package zallarel.rhgestionservicesmobile;

public class RunnableInt implements Runnable
{
	public int     param 	 = 0;

	public RunnableInt(int param)
	{    
		this.param  = param;
	}

	@Override
	public void run() {
		

	}

}
