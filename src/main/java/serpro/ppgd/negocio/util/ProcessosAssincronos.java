package serpro.ppgd.negocio.util;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Executa em segundo plano, numa só linha de execução e na ordem de chegada, as tarefas
 * entregues a executa; elas começam a rodar depois de inicia.
 */
public class ProcessosAssincronos {

	private static final ProcessosAssincronos instancia = new ProcessosAssincronos();

	private final LinkedBlockingQueue<Runnable> fila = new LinkedBlockingQueue<Runnable>();
	private Thread processador;

	public static ProcessosAssincronos getInstancia() {
		return instancia;
	}

	/**
	 * Tasks handed over before inicia wait in the queue and run once the thread starts.
	 */
	public void executa(Runnable tarefa) {
		fila.add(tarefa);
	}

	public synchronized void inicia() {
		// A second call does nothing, so only one thread ever drains the queue and the order of
		// arrival is kept.
		if (processador != null) {
			return;
		}
		processador = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						fila.take().run();
					} catch (InterruptedException e) {
						return;
					} catch (RuntimeException e) {
						LogPPGD.erro("Tarefa em segundo plano falhou: " + e);
					}
				}
			}
		}, "ProcessosAssincronos");
		// A daemon thread, so pending tasks do not keep the program from exiting.
		processador.setDaemon(true);
		processador.start();
	}
}
