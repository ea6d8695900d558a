/*
 * Starts a ConfigTask through runPost, with a new ConfigCallback handling its result.
 */
package app.collect;

import app.net.tasks.ConfigTask;

public final class ConfigLoader {
  public static void load() {
    ConfigTask task = new ConfigTask(new ConfigCallback());
    task.runPost();
  }
}
