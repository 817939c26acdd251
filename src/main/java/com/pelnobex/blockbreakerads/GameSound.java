/*
 * Plays short effects through a SoundPool and music through a single MediaPlayer. sounds maps
 * resource ids to pool sample ids: Load fills it, and Play loads an effect on demand, then plays
 * it on a new thread. Music starts only when its id differs from the current track, which replaces
 * the old player. PauseAll pauses the music and empties the pool, and PlayAll resumes only the
 * music.
 */
package com.pelnobex.blockbreakerads;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class GameSound {
	private Context gameActivity;

	private SoundPool soundPool;
	
	private HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private MediaPlayer mediaPlayer;
	private int musicPlaying;

	 public GameSound(Context activity)
	 {
		gameActivity = activity;
		// Allows up to 32 effects to play at the same time on the music stream.
		soundPool = new SoundPool(32, AudioManager.STREAM_MUSIC, 100);
	 }
	 
	 public void Load(int id)
	 {
		if (!sounds.containsKey(id))
			sounds.put(id, soundPool.load(gameActivity, id, 1));
	 }

	 /**
	  * volume applies only to music, and loop loops it.
	  */
	 public void Play(int id, float volume, boolean music, boolean loop)
	 {
		if (music)
		{
			// Asking again for the track already playing changes nothing, including its volume and
			// looping.
			if (musicPlaying != id)
			{
				if(mediaPlayer != null)
				{
					mediaPlayer.release();
					mediaPlayer = null;
				}

				mediaPlayer = MediaPlayer.create(gameActivity, id);
				mediaPlayer.setLooping(loop);
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
				
				musicPlaying = id;
			}
		}
		else
		{
			if (!sounds.containsKey(id))
				Load(id);

			// A new thread starts for each effect, so the retry loop never blocks the caller.
			Thread sound = new Thread()
			{
				public void run()
				{
					AudioManager audioManager = (AudioManager) gameActivity.getSystemService(Context.AUDIO_SERVICE); 
					int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

					// Retry while the sample is still loading.
					int id = Integer.parseInt(getName());
					// SoundPool.play returns 0 until the sample has loaded, so this tries up to
					// 1001 times with no pause between tries.
					for (int i = 1000; i >= 0; i --)
						if (soundPool.play(id, streamVolume, streamVolume, 1, 0, 1.0F) != 0)
							break;
				}
			};

			// The pool sample id reaches the thread through its name and is parsed back in run.
			sound.setName(sounds.get(id).toString());
			sound.start();
		}
	}

	public void Play(int id, float volume)
	{
		Play(id, volume, false, false);
	}
	
	public void Play(int id)
	{
		Play(id, 1.0F, false, false);
	}
	
	public void SetVolume(float volume)
	{
		if(mediaPlayer != null)
			mediaPlayer.setVolume(volume, volume);
	}

	public void Unload(int id)
	{
		if (sounds.containsKey(id))
			soundPool.unload(sounds.remove(id));
	}

	/* The samples leave the pool, so the next Play of any id loads it again */
	private void UnloadSamples()
	{
		for (int sample : sounds.values())
			soundPool.unload(sample);
		sounds.clear();
	}

	public void UnloadAll()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
			musicPlaying = 0;
		}

		UnloadSamples();
	}

	public void PauseAll()
	{
		if (mediaPlayer != null)
			mediaPlayer.pause();

		// Also unloads the samples, so effects reload after a pause.
		UnloadSamples();
	}

	public void PlayAll()
	{
		if (mediaPlayer != null)
			mediaPlayer.start();
	}
}
