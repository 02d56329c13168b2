/*
 * Loads a stage's binary script into the shared DataStore lists and plays it back frame by frame.
 * loadScript fills the value pools and the list of records. spawnEnemies then turns each spawn
 * record into an Enemy cloned from a template. applyEvents, given the screen's current frame, runs
 * the records and enemy entries due on that frame. Records hold indexes into the pools, not
 * values, so the pools must be loaded before either method runs. clearEnemies empties the instance
 * list of enemies and leaves DataStore untouched.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.Gdx;
import com.bratetra.hp.airplane.audio.AudioHelper;
import com.bratetra.hp.airplane.audio.GameUtils;
import com.bratetra.hp.airplane.data.DataRecord;
import com.bratetra.hp.airplane.data.DataStore;
import com.bratetra.hp.airplane.entity.Enemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class StageScript {
   /**
    * Enemies built by spawnEnemies, waiting in applyEvents for their spawn frame.
    */
   private Vector<Enemy> stageEnemies = new Vector<>();

   public static void loadScript(byte stageNumber) {
      // The file name is built from the number, so stage 3 reads stage3.script from the data
      // directory.
      InputStream input = Gdx.files.internal(GameConfig.dataDir + "stage" + stageNumber + ".script").read();

      try (DataInputStream data = new DataInputStream(input)) {
         // Every section starts with an int count followed by that many entries, in a fixed order:
         // strings, ints, int arrays, shorts, bytes, booleans, records, then extra strings.
         int size = data.readInt();

         for(int index = 0; index < size; ++index) {
            // Entries are appended, so the index a record uses is the entry's position in the list
            // after loading.
            DataStore.strings.add(data.readUTF());
         }

         size = data.readInt();

         for(int index = 0; index < size; ++index) {
            DataStore.ints.add(Integer.valueOf(data.readInt()));
         }

         size = data.readInt();

         int inner;
         for(int index = 0; index < size; ++index) {
            // Each array carries its own length before its ints.
            int length = data.readInt();
            int[] values = new int[length];

            for(inner = 0; inner < length; ++inner) {
               values[inner] = data.readInt();
            }

            DataStore.intArrays.add(values);
         }

         size = data.readInt();

         for(int index = 0; index < size; ++index) {
            DataStore.shorts.add(Short.valueOf(data.readShort()));
         }

         size = data.readInt();

         for(int index = 0; index < size; ++index) {
            DataStore.bytes.add(Byte.valueOf(data.readByte()));
         }

         size = data.readInt();

         for(int index = 0; index < size; ++index) {
            DataStore.booleans.add(Boolean.valueOf(data.readBoolean()));
         }

         size = data.readInt();
         GameUtils.logDebug("scriptSize=" + size);

         for(int index = 0; index < size; ++index) {
            int frame = data.readInt();
            int type = data.readInt();
            // Each record is written as frame, type, a value count, and then that many ints.
            int[] values = new int[data.readInt()];

            for(inner = 0; inner < values.length; ++inner) {
               values[inner] = data.readInt();
            }

            DataStore.records.add(new DataRecord(frame, type, values));
         }

         size = data.readInt();

         for(int index = 0; index < size; ++index) {
            DataStore.extraStrings.add(data.readUTF());
         }
      } catch (IOException e) {
         // On a read error, the sections read so far stay in DataStore and the rest are missing;
         // the try closes the stream either way.
         e.printStackTrace();
      }
   }

   public final void spawnEnemies() {
      for(int index = 0; index < DataStore.records.size(); ++index) {
         DataRecord record = DataStore.records.elementAt(index);
         // The type field chooses what the record does, and 0 means an enemy spawn. The entries in
         // values are indexes into the DataStore lists.
         switch(record.type) {
         case 0:
            // Values 0 to 7 point at the spawn frame, template name, x, y, enabled flag, last
            // animation, move pattern and schedule count.
            int spawnFrame = DataStore.getInt(record.values[0]);
            String templateName = DataStore.getString(record.values[1]);
            int posX = DataStore.getInt(record.values[2]);
            int posY = DataStore.getInt(record.values[3]);
            boolean spawnEnabled = DataStore.getBoolean(record.values[4]);
            int lastAnim = DataStore.getInt(record.values[5]);
            int movePattern = DataStore.getInt(record.values[6]);
            Vector schedules = new Vector();
            int scheduleCount = DataStore.getInt(record.values[7]);

            for(int schedule = 0; schedule < scheduleCount; ++schedule) {
               // Schedules follow from slot 8: a count of 2 reads the int arrays at values[8] and
               // values[9].
               schedules.add(DataStore.getInts(record.values[schedule + 8]));
            }

            // Cloning gives each spawn its own enemy rather than sharing the template actor.
            Enemy enemy = (Enemy)GameConfig.enemyTemplates.get(templateName).clone();
            enemy.spawnFrame = spawnFrame;
            enemy.setPosition(posX, posY);
            enemy.spawnEnabled = spawnEnabled;
            enemy.movePattern = (byte)movePattern;
            enemy.loadSchedules(schedules);
            enemy.lastAnim = lastAnim;
            // Enemies with an empty name get no sound.
            if(!enemy.name.equals("")) {
               enemy.sound = AudioHelper.loadSound(enemy.name);
            }

            this.stageEnemies.add(enemy);
         // Case 0 falls into default, which only breaks.
         default:
            break;
         }
      }

      GameUtils.logDebug("stageEnemy number=" + this.stageEnemies.size());
   }

   /**
    * Runs every record whose frame equals the current frame, then adds enemies whose spawn frame
    * equals the current frame.
    */
   public final void applyEvents(GameScreen screen) {
      for(int index = 0; index < DataStore.records.size(); ++index) {
         DataRecord record = DataStore.records.elementAt(index);
         // Records are matched by equality, so a record runs only on its exact frame; if that
         // frame value is skipped, the record never runs.
         if(record.frame == screen.frameCount) {
            int number;
            String text;
            boolean flag;
            boolean condition;
            switch(record.type) {
            // Spawn records are handled by spawnEnemies and by the enemy loop below.
            case 0:
            default:
               break;
            case 1:
               number = DataStore.getInt(record.values[0]);
               int second = DataStore.getInt(record.values[1]);
               // Type 1 passes two ints to setSpeed.
               screen.setSpeed(number, second);
               break;
            case 2:
               number = DataStore.getInt(record.values[0]);
               flag = DataStore.getBoolean(record.values[1]);
               screen.setScenery(number);
               // Type 2 changes the scenery and sets the global tips flag.
               Settings.tipsEnabled = flag;
               break;
            case 3:
               text = DataStore.getString(record.values[0]);
               flag = DataStore.getBoolean(record.values[1]);
               AudioHelper.loadMusic(text);
               // Type 3 loads the named music and plays it, passing the flag.
               AudioHelper.playMusic(flag);
               break;
            case 4:
               number = DataStore.getInt(record.values[0]);
               // 0 stops the music, 1 pauses it, 2 pauses it if playing, and any other value does
               // nothing.
               switch(number) {
               case 0:
                  AudioHelper.stopMusic();
                  break;
               case 1:
                  AudioHelper.pauseMusic();
                  break;
               case 2:
                  AudioHelper.pauseIfPlaying();
               }
               break;
            case 5:
               // Type 5 sets the screen's running flag.
               screen.running = DataStore.getBoolean(record.values[0]);
               break;
            case 6:
               text = DataStore.getString(record.values[0]);
               flag = DataStore.getBoolean(record.values[1]);
               boolean animated = DataStore.getBoolean(record.values[2]);
               condition = DataStore.getBoolean(record.values[3]);
               // Conditional messages only show while sound is enabled
               if(condition) {
                  if(Settings.soundEnabled) {
                     screen.popups.showMessage(text, flag, animated);
                  }
               } else {
                  screen.popups.showMessage(text, flag, animated);
               }
               break;
            case 7:
               condition = DataStore.getBoolean(record.values[0]);
               // Type 7 acts only while sound is on: it sets the sound flag to the record's value
               // and reloads the rank. Once it turns sound off, later type 7 records do nothing.
               if(Settings.soundEnabled) {
                  Settings.soundEnabled = condition;
                  AdHelper.loadRank();
               }
            }
         }
      }

      for(int index = 0; index < this.stageEnemies.size(); ++index) {
         Enemy enemy = this.stageEnemies.elementAt(index);
         if(screen.frameCount == enemy.spawnFrame) {
            if(enemy.looping) {
               // Looping enemies reset the screen's elapsed time to now when they spawn.
               screen.elapsedMillis = System.currentTimeMillis();
            }

            // The move pattern picks the layer group, and a value outside 0 to 3 adds the enemy to
            // no group.
            switch(enemy.movePattern) {
            case 0:
               GameConfig.lowerEnemies.addActor(enemy);
               break;
            case 1:
               GameConfig.middleEnemies.addActor(enemy);
               break;
            case 2:
               GameConfig.upperEnemies.addActor(enemy);
               break;
            case 3:
               GameConfig.enemyGroup.addActor(enemy);
            }

            if(enemy.health > 0) {
               // Each spawned enemy with health above zero adds one to bestCombo.
               ++screen.bestCombo;
            }
         }
      }

   }

   public final void clearEnemies() {
      // Only the enemy list is cleared; the DataStore records stay loaded.
      this.stageEnemies.clear();
   }
}
